/*
 * Shows one pager page per group name, with tabs titled by those names; each page is its own
 * RecyclerView whose ProxyAdapter reads the group at its page index from groups. groups starts all
 * null, so a page stays empty until updateGroup stores its group and rebinds it. A tap on a proxy
 * sends Select with page index and proxy name, and a pick in the mode menu sends PatchMode.
 * requestUrlTesting sends UrlTest for the page shown and keeps the test buttons hidden until
 * finishUrlTesting.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.core.model.Proxy
import com.github.evtavio.clash.core.model.ProxyGroup
import com.github.evtavio.clash.core.model.TunnelState
import com.github.evtavio.clash.design.databinding.DesignProxyBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The proxy groups of the loaded configuration, one tab and page each, with each group's proxies
 * and the one in use checked; the bar's menu switches the tunnel mode.
 */
class ProxyDesign(
    context: Context,
    private val groupNames: List<String>,
    var mode: TunnelState.Mode?,
) : Design<ProxyDesign.Request>(context) {
    sealed class Request {
        data class Select(val index: Int, val name: String) : Request()
        data class UrlTest(val index: Int) : Request()
        data class PatchMode(val mode: TunnelState.Mode) : Request()
    }

    private val binding = DesignProxyBinding
        .inflate(context.layoutInflater, context.root, false)

    override val root: View
        get() = binding.root

    /**
     * One slot per group name, null until updateGroup fills it; an index outside groupNames throws
     * there.
     */
    private val groups = arrayOfNulls<ProxyGroup>(groupNames.size)

    private val pages = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = groupNames.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val list = RecyclerView(context).apply {
                // ViewPager2 requires pages that match its size in both directions, or it throws.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(context)
                adapter = ProxyAdapter()
            }
            return object : RecyclerView.ViewHolder(list) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A page view can be recycled for another position, so its adapter is pointed at the
            // new group and redrawn whole.
            val adapter = (holder.itemView as RecyclerView).adapter as ProxyAdapter
            adapter.index = position
            adapter.notifyDataSetChanged()
        }
    }

    /** The proxies of the group on page [index]; a tap selects one. */
    private inner class ProxyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var index = 0

        /**
         * Read from groups on each use, so a stored group shows on the next rebind; a group not
         * yet loaded gives zero rows.
         */
        private val proxies: List<Proxy>
            get() = groups[index]?.proxies.orEmpty()

        override fun getItemCount() = proxies.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = context.layoutInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val proxy = proxies[position]
            // A delay of 120 gives a second line of the type followed by " · 120 ms"; 0 shows the
            // unavailable string; null adds nothing.
            val delayText = when (val delay = proxy.delay) {
                null -> ""
                0 -> " · " + context.getString(R.string.unavailable)
                else -> " · $delay ms"
            }
            (holder.itemView as CheckedTextView).apply {
                text = "${proxy.name}\n${proxy.type}$delayText"
                isChecked = proxy.name == groups[index]?.now
                // index is the page this adapter was last bound to, so the request names that
                // page's group.
                setOnClickListener { request(Request.Select(index, proxy.name)) }
            }
        }
    }

    init {
        binding.self = this

        binding.activityBarLayout.applyFrom(context)
        binding.emptyView.visibility = if (groupNames.isEmpty()) View.VISIBLE else View.GONE
        binding.pagesView.adapter = pages
        // attach() throws if the pager has no adapter yet, hence this comes after
        // pagesView.adapter is set; each tab's title is the group name at its position.
        TabLayoutMediator(binding.tabLayoutView, binding.pagesView) { tab, position ->
            tab.text = groupNames[position]
        }.attach()
        binding.menuView.setOnClickListener { showModeMenu() }
    }

    suspend fun updateGroup(index: Int, group: ProxyGroup) {
        withContext(Dispatchers.Main) {
            // notifyItemChanged rebinds just that page, whose onBindViewHolder then reloads its
            // proxy list; both need the main thread.
            groups[index] = group
            pages.notifyItemChanged(index)
        }
    }

    /** The delay test is done: its buttons come back in place of the progress. */
    suspend fun finishUrlTesting() {
        withContext(Dispatchers.Main) {
            showUrlTesting(false)
        }
    }

    /** Tests the delays of the group shown. */
    fun requestUrlTesting() {
        // No groups means no page to test; a visible progress means a test is in flight, so
        // further calls send nothing until finishUrlTesting.
        if (groupNames.isEmpty() || binding.urlTestProgressView.visibility == View.VISIBLE) return
        showUrlTesting(true)
        request(Request.UrlTest(binding.pagesView.currentItem))
    }

    private fun showUrlTesting(testing: Boolean) {
        binding.urlTestView.visibility = if (testing) View.GONE else View.VISIBLE
        binding.urlTestFloatView.visibility = if (testing) View.GONE else View.VISIBLE
        binding.urlTestProgressView.visibility = if (testing) View.VISIBLE else View.GONE
    }

    private fun showModeMenu() {
        val modes = mapOf(
            R.id.direct_mode to TunnelState.Mode.Direct,
            R.id.global_mode to TunnelState.Mode.Global,
            R.id.rule_mode to TunnelState.Mode.Rule,
        )
        PopupMenu(context, binding.menuView).apply {
            inflate(R.menu.menu_proxy)
            // Checks the item mapped to the current mode; a null mode leaves none checked.
            modes.entries.firstOrNull { it.value == mode }?.let { menu.findItem(it.key).isChecked = true }
            // Every item in menu_proxy needs its id in modes, or getValue throws. mode is not
            // changed here, and returning true marks the click handled.
            setOnMenuItemClickListener { item ->
                request(Request.PatchMode(modes.getValue(item.itemId)))
                true
            }
            show()
        }
    }
}
