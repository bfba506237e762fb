package cn.garberio.appcore.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.garberio.appcore.load.callback.Callback;
import cn.garberio.appcore.load.callback.EmptyCallback;
import cn.garberio.appcore.load.callback.ErrorCallback;

/**
 * Screen base: sets the content view, injects, then initViews(); shows the page states of
 * {@link MvpView} in the view given to ofLoadingArea and a progress dialog while a request runs.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView, View.OnClickListener {
  private boolean switchHW = true;
  private View loadingArea;
  private View stateView;
  private ProgressDialog progress;

  public abstract int getContentViewId();

  public abstract void onActivityInject();

  public abstract void initViews();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpHWSwitch();
    if (switchHW) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
    setContentView(getContentViewId());
    initStatusBar();
    onActivityInject();
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumeViews();
  }

  /** Called on every onResume. */
  public void resumeViews() {}

  /** Called before the content view is set; may call setSwitchHW. */
  public void setUpHWSwitch() {}

  /** Whether the window is hardware accelerated (default true). */
  public void setSwitchHW(boolean switchHW) {
    this.switchHW = switchHW;
  }

  public void initStatusBar() {}

  @Override
  public void onClick(View v) {}

  /** The view that the empty and error states replace. */
  public void ofLoadingArea(View view) {
    loadingArea = view;
  }

  @Override
  public void onLoading(String msg) {}

  @Override
  public void onPageSuccess() {
    stateView = Callback.show(loadingArea, stateView, null);
  }

  @Override
  public void onPageEmpty() {
    stateView = Callback.show(loadingArea, stateView, new EmptyCallback());
  }

  @Override
  public void onDataError(String error) {
    stateView = Callback.show(loadingArea, stateView, new ErrorCallback());
  }

  @Override
  public void onPost() {
    if (progress == null) {
      progress = new ProgressDialog(this);
    }
    if (!isFinishing()) {
      progress.show();
    }
  }

  @Override
  public void onPostEnd() {
    if (progress != null && progress.isShowing()) {
      progress.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    onPostEnd();
    super.onDestroy();
  }
}
