/*
 * Shows one banner image per ApplicationEntry in a RecyclerView: each row inflates
 * item_application, and binding turns the entry's banner into a full URL with
 * POROConfigs.getImageUrl, then loads it through GlideApp into the row's ImageView. The adapter
 * keeps the same ArrayList it was given, and update() appends to it.
 */
package com.cylerix.jporolibs.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.cylerix.jporolibs.GlideApp
import com.cylerix.jporolibs.R
import com.cylerix.jporolibs.config.POROConfigs
import com.cylerix.jporolibs.entry.ApplicationEntry

import java.net.MalformedURLException
import java.net.URL

import org.jetbrains.anko.runOnUiThread

class ApplicationAdapter (val context: Context, val apps: ArrayList<ApplicationEntry>) :
    RecyclerView.Adapter<ApplicationAdapter.ViewHolder>() {

    override fun getItemCount(): Int =  apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_application, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val ivBanner = view.findViewById<ImageView>(R.id.ivBanner)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = apps[position]
        context.runOnUiThread {
            try {
                // Loading is skipped when the context is restricted, and a malformed URL is only
                // printed, so that row gets no new image.
                if (!context.isRestricted) GlideApp.with(context)
                    .load(URL(POROConfigs.getImageUrl(context,
                        entry.banner))).into(holder.ivBanner)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This appends rather than replaces, so passing the same entries again duplicates rows;
     * notifyDataSetChanged then redraws the whole list.
     */
    fun update(apps: ArrayList<ApplicationEntry>) {
        this.apps.addAll(apps)
        this.notifyDataSetChanged()
    }
}
