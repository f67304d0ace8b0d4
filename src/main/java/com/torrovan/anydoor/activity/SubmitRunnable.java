/*
 * Carries the three uploaded image URLs from BrokerActivity.handleAction to the UI thread, where
 * run passes them to submit. The values are fixed when the runnable is built, so later changes to
 * the activity's fields do not affect this submission.
 */
package com.torrovan.anydoor.activity;

class SubmitRunnable implements Runnable {
	final BrokerActivity owner;
	final String licenseUrl;
	final String positiveUrl;
	final String reverseUrl;
	
	SubmitRunnable(BrokerActivity brokerActivity, String licenseUrl, String positiveUrl, String reverseUrl) {
		owner = brokerActivity;
		this.licenseUrl = licenseUrl;
		this.positiveUrl = positiveUrl;
		this.reverseUrl = reverseUrl;
	}
	
	@Override
	public void run() {
		owner.submit(licenseUrl, positiveUrl, reverseUrl);
	}
}
