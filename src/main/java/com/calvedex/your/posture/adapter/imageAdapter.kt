/*
 * Shows drawable images with captions in row_list rows and reports image taps to one optional
 * listener. Each bind sets the caption and drawable for its position and attaches a click handler
 * to the image. A caller must register a listener through setClickListener, otherwise taps do
 * nothing.
 */
package com.calvedex.your.posture.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calvedex.your.posture.R

/**
 * image_list and name_list are matched by index. The count comes from image_list alone, so
 * name_list needs at least as many entries.
 */
class imageAdapter(private val context: Context, private val image_list: IntArray, private val name_list: Array<String>) : RecyclerView.Adapter<imageAdapter.MyViewHolder>() {
    /**
     * Null until setClickListener is called, and only the last listener set is kept.
     */
    private var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView = LayoutInflater.from(parent.context)
              .inflate(R.layout.row_list,parent,false)
        return  MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {


        return image_list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tv_name.setText(name_list[position])
        holder.iv_image.setImageResource(image_list[position])
        // The handler captures position as of this bind and is replaced on the next bind. The
        // callback receives the whole image_list together with that index rather than a single id.
        holder.iv_image.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (mClickListener!=null){
                    mClickListener!!.onFrameItemClick(image_list,position)
                }
            }

        })
    }
    public interface ItemClickListener {
        fun onFrameItemClick(imageIDs: IntArray,position: Int)
    }
    fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    inner class MyViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
         internal var iv_image:ImageView
         internal var tv_name:TextView

        init {
            iv_image=itemView.findViewById(R.id.iv_image)
            tv_name=itemView.findViewById(R.id.tv_name)

        }

    }
}
