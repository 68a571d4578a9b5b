/*
 * Displays ProgressDialog's shared dialog when run on the UI thread.
 */
package qs921.deepsea.progress;

final class ShowDialogTask implements Runnable {
	@Override
	public void run() {
		ProgressDialog.m_progressDialog.show();
	}
}
