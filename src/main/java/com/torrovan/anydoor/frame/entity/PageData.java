package com.torrovan.anydoor.frame.entity;

import java.util.List;

/**
 * One page of a list: the page number and its rows.
 */
public class PageData<T> {
	private int page;
	private List<T> list;
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public List<T> getList() {
		return list;
	}
	public void setList(List<T> list) {
		this.list = list;
	}
}
