/*
 * Supplies RecyclerView rows from AppList entries using the app_list_row_dialog layout. Each
 * inflated row gets a MyViewHolder that finds its name and logo views once, and each bind writes
 * that position's name and loads its logo.
 */
package com.calvedex.your.posture.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.calvedex.your.posture.R
import com.calvedex.your.posture.model.AppList

/**
 * This binds rows the same way as AdsAdapter but inflates app_list_row_dialog, so only the row
 * layout differs. The count is always appList.size.
 */
class AdsDialogAdapter(private val context: Context, private val appList: List<AppList>) :
    RecyclerView.Adapter<AdsDialogAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.txt_name) as TextView
        var img_logo: ImageView = view.findViewById(R.id.img_logo) as ImageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.app_list_row_dialog, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * The text and image are rewritten on every bind, because a recycled holder still shows its
     * previous entry.
     */
    override fun onBindViewHolder(viewholder: MyViewHolder, position: Int) {
        viewholder.title.text = appList.get(position).name
        viewholder.title.setSelected(true)
        // Glide ties the load to the lifecycle of context and replaces any earlier request on the
        // same ImageView.
        Glide.with(context).load(appList.get(position).logo).into(viewholder.img_logo)
    }

    override fun getItemCount(): Int {
        return appList.size
    }
}
