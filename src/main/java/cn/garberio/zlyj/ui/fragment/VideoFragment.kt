/*
 * Plays the first path from the "videoList" argument set by newInstance, with an overlay button
 * iv_start whose visibility follows the playback state. Playback starts on resume. It pauses on
 * pause, on a touch while playing and on completion, and the last two show the button again. It
 * stops on onStop and suspends when the view is destroyed.
 */
package cn.garberio.zlyj.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import kotlinx.android.synthetic.main.fragment_video.*

class VideoFragment : BaseFragment() {

    private val contentViewId: Int = R.layout.fragment_video

    override fun getContentViewId(): Int {
        return contentViewId
    }

    private var videoList: List<String> = arrayListOf()

    companion object {
        fun newInstance(videoList: ArrayList<String>): VideoFragment {
            val fragment = VideoFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("videoList", videoList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews() {
        if (arguments != null) {
            // At least one path is needed, because initViews reads videoList[0]; an empty list
            // would throw there.
            videoList = arguments!!.getStringArrayList("videoList")!!
        }

        for(v in videoList) {
            Log.d("Video banner", v)
        }

        video_view.setVideoPath(videoList[0])
        iv_start.setOnClickListener { view ->
            video_view.start()
            iv_start.visibility = View.GONE
        }

        // pausing on touch shows the play button again; the touch is not consumed
        video_view.setOnTouchListener { v, event ->
            if (video_view.isPlaying) {
                video_view.pause()
                iv_start.visibility = View.VISIBLE
            }
            false
        }

        video_view.setOnCompletionListener {
            video_view.pause()
            iv_start.visibility = View.VISIBLE
        }

    }

    override fun onResume() {
        super.onResume()
        // Starting here resumes play each time the fragment returns to the foreground, so the
        // button is hidden.
        video_view.start()
        iv_start.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        video_view.pause()
    }

    override fun onStop() {
        super.onStop()
        video_view.stopPlayback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        video_view.suspend()
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
    }

}
