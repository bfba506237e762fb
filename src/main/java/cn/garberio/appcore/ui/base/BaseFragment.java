/*
 * Gives each fragment a fixed startup order: inflate the layout, inject, initViews, then lazyInit
 * on the first resume. Page states are drawn into the fragment's own loading area, while the
 * request progress dialog belongs to the hosting activity so that its fragments share one.
 */
package cn.garberio.appcore.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.garberio.appcore.load.callback.Callback;
import cn.garberio.appcore.load.callback.EmptyCallback;
import cn.garberio.appcore.load.callback.ErrorCallback;

/**
 * Fragment base: inflates the content view, injects, then initViews(); lazyInit() on the first
 * resume. Page states and request progress go to the hosting {@link BaseActivity} when there is one.
 */
public abstract class BaseFragment extends Fragment implements MvpView, View.OnClickListener {
  /**
   * Set on the first onResume and never cleared here, so lazyInit runs once per fragment instance.
   */
  private boolean lazyDone;
  private View loadingArea;
  private View stateView;

  public abstract int getContentViewId();

  public abstract void onFragmentInject();

  public abstract void initViews();

  /** Called once, when the fragment is first resumed. */
  public void lazyInit() {}

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(getContentViewId(), container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection comes before initViews so that injected presenters can be used while views are
    // wired.
    onFragmentInject();
    initViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!lazyDone) {
      lazyDone = true;
      lazyInit();
    }
  }

  @Override
  public void onClick(View v) {}

  /**
   * Must be called before any page-state call; while the area is null, Callback.show leaves
   * everything as it is.
   */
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
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).onPost();
    }
  }

  @Override
  public void onPostEnd() {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).onPostEnd();
    }
  }
}
