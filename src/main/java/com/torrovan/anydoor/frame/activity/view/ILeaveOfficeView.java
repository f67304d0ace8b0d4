/*
 * Joins all IMyCompanyView callbacks with a list view over an ArrayList of AlipayAccountData; it
 * adds nothing else.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.frame.entity.AlipayAccountData;

import java.util.ArrayList;

public interface ILeaveOfficeView extends IMyCompanyView, BaseListView<ArrayList<AlipayAccountData>> {

}
