package com.torrovan.anydoor.frame.entity;

import java.util.ArrayList;

/**
 * One letter group of the city list, with the names of its cities.
 */
public class CityData {
	private String letter;
	private ArrayList<String> city;
	public String getLetter() {
		return letter;
	}
	public void setLetter(String letter) {
		this.letter = letter;
	}
	public ArrayList<String> getCity() {
		return city;
	}
	public void setCity(ArrayList<String> city) {
		this.city = city;
	}
}
