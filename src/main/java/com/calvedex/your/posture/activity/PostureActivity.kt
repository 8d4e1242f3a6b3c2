/*
 * Lists nine topics by handing their drawables and the topic_names array to imageAdapter, and
 * registers itself as that adapter's click listener. A tap arrives in onFrameItemClick, which
 * opens ShowDetailActivity for the tapped index and closes this list, so only one of the two
 * screens is on the stack.
 */
package com.calvedex.your.posture.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.calvedex.your.posture.R
import com.calvedex.your.posture.adapter.imageAdapter

import kotlinx.android.synthetic.main.activity_posture.*

class PostureActivity : AppCompatActivity(), imageAdapter.ItemClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_posture)
        val images = intArrayOf(
            R.drawable.topic_1, R.drawable.topic_2, R.drawable.topic_3,
            R.drawable.topic_4, R.drawable.topic_5, R.drawable.topic_6,
            R.drawable.topic_7, R.drawable.topic_8, R.drawable.topic_9
        )
        val adapter = imageAdapter(this, images, resources.getStringArray(R.array.topic_names))
        adapter.setClickListener(this)
        rvTopics.layoutManager = LinearLayoutManager(this)
        rvTopics.adapter = adapter
    }

    // ShowDetailActivity's Back starts a new list, so this one finishes.
    override fun onFrameItemClick(imageIDs: IntArray, position: Int) {
        // Only the index travels as the "position" extra; imageIDs is not forwarded, so a tap on
        // row 2 opens the page with extra 2.
        startActivity(Intent(this@PostureActivity, ShowDetailActivity::class.java).putExtra("position", position))
        finish()
    }
}
