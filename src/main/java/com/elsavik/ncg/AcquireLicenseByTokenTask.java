/*
 * Fetches a content license for a token on a background thread while a progress dialog is shown on
 * the calling activity. onPreExecute shows the dialog, doInBackground asks the SDK agent for the
 * license and records success in mIsSucceeded, and onPostExecute closes the dialog and reports
 * success. Token errors are reported straight from the worker thread through the optional
 * listener.
 */
package com.elsavik.ncg;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.inka.ncg2.Ncg2Exception;
import com.inka.ncg2.Ncg2HttpException;
import com.inka.ncg2.Ncg2ServerResponseErrorException;
import com.elsavik.utils.CustomProgressDialog;

public class AcquireLicenseByTokenTask extends AsyncTask<Void, Void, Void> {

	private boolean mIsSucceeded = false;
	private CustomProgressDialog mProgressDlg = new CustomProgressDialog();
    String mUrl = "";
    String mToken = "";
    private Activity mActivity;
    private ExecuteFinishListener executeFinishListener;

	/**
	 * Without a listener the task runs silently, and neither callback ever fires.
	 */
	public AcquireLicenseByTokenTask(Activity activity, String url, String token) {
		mUrl = url;
		mActivity = activity;
        mToken = token;
	}
    public AcquireLicenseByTokenTask(Activity activity, String url, String token,ExecuteFinishListener executeFinishListener) {
        mUrl = url;
        mActivity = activity;
        mToken = token;
        this.executeFinishListener =executeFinishListener;
    }

	@Override
	public void onPreExecute() {

		Log.d("TAG", "tryToOpen: asdasdasddasdasd: 3");
        // Reuses an existing dialog and only shows it if hidden; it is rebuilt only after
        // onPostExecute has cleared it.
        if(mProgressDlg != null) {
            if(!mProgressDlg.isShowing()) {
                mProgressDlg.show(mActivity,"لطفا کمی صبر کنید...");
            }
        } else {
            mProgressDlg = new CustomProgressDialog();
            mProgressDlg.show(mActivity,"لطفا کمی صبر کنید...");
        }
        Log.d("TAG", "tryToOpen: asdasdasddasdasd: 4");

	}

	@Override
	public void onPostExecute(Void results) {

        if(mProgressDlg != null) {
            try {
                // A failing cancel is only logged, so the success report below still runs.
                mProgressDlg.cancel();
                mProgressDlg = null;
            } catch(Exception e) {
                e.printStackTrace();
				Log.d("TAG", "tryToOpen: asdasdasddasdasd: 12");

            }
        }

		// Only success reaches the listener; failed runs never call onFinish(false).
		if(mIsSucceeded == true) {
            if(executeFinishListener!=null){
                executeFinishListener.onFinish(true);
            }
        }

	}

	@Override
	public Void doInBackground(Void... raws) {

		try {
			Log.d("TAG", "tryToOpen: asdasdasddasdasd: 10");
			// Blocks the worker thread, so mIsSucceeded becomes true only when this returns
			// without throwing.
			Ncg2SdkWrapper.getInstance().getNcgAgent().acquireLicenseByToken(mToken, false);
			Log.d("TAG", "tryToOpen: asdasdasddasdasd: 11");
			mIsSucceeded = true;
		}
		catch (Ncg2HttpException ne) {
			Log.d("TAG", "doInBackground: 1");
			Log.d("TAG", "tryToOpen: asdasdasddasdasd: 5");

		}  catch (Ncg2ServerResponseErrorException e1) {
			Log.d("TAG", "doInBackground: pallycon 2");
			Log.d("TAG", "tryToOpen: asdasdasddasdasd: 6");
		}catch (Ncg2Exception e) {
			try {

				// the server error code is wrapped two levels deep in the cause chain
				int pallyConErrorCode = ((Ncg2ServerResponseErrorException) e.getCause()
						.getCause()).getServerErrorCode();
				Log.d("TAG", "tryToOpen: asdasdasddasdasd: 7");
				// With no listener, the decoded error code is dropped.
				if (executeFinishListener!=null){
					PallyconResponse response = ErrorHandler.handelError(pallyConErrorCode);
					// Runs on the background thread, not the UI thread, so listeners must not
					// touch views directly.
					executeFinishListener.onTokenError(response);
				}
				Log.d("TAG", "tryToOpen: asdasdasddasdasd: 8");
			}catch (Exception ex){
				// A null or differently typed cause lands here, and the error is reported with
				// code -1 instead.
				PallyconResponse response = ErrorHandler.handelError(-1);
				if (executeFinishListener!=null){
					executeFinishListener.onTokenError(response);
				}

			}


		} catch (Exception e) {
			Log.d("TAG", "doInBackground: pallycon 4");
			Log.d("TAG", "tryToOpen: asdasdasddasdasd: 9");
			e.printStackTrace();
		}
		return null;
	}


	public interface ExecuteFinishListener {
		void onFinish(boolean isSuccess);
		void onTokenError(PallyconResponse errorMessage);
	}


}
