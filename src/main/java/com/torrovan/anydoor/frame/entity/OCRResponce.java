package com.torrovan.anydoor.frame.entity;

/**
 * OCR answer: code and data come from the server; ocrType and imageURL are set by the caller
 * so the result can be matched to the photo it came from.
 */
public class OCRResponce {
	private String code;
	private OCRData data;
	private int ocrType;
	private String imageURL;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public OCRData getData() {
		return data;
	}
	public void setData(OCRData data) {
		this.data = data;
	}
	public int getOcrType() {
		return ocrType;
	}
	public void setOcrType(int ocrType) {
		this.ocrType = ocrType;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
}
