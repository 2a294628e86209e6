/*
 * Backs the main screen by inflating a data-binding layout, copying state from suspend setters
 * into binding variables, and turning user actions into Request values passed to request. Each
 * set… method switches to Dispatchers.Main before it touches the binding, so callers may invoke
 * them from any coroutine context. setPendingOrder stores the trade number that payPendingOrder
 * reads later, so a pay action yields PayPendingOrder only after a non-null trade number was set.
 * setClashRunning animates the status icons only when the running flag actually changes.
 * showQuickActionsSheet keeps at most one showing bottom sheet, tracked in quickActionsDialog and
 * cleared when that same sheet is dismissed.
 */
package com.github.evtavio.clash.design

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AlertDialog
import com.github.evtavio.clash.core.model.TunnelState
import com.github.evtavio.clash.core.util.trafficTotal
import com.github.evtavio.clash.design.databinding.DesignAboutBinding
import com.github.evtavio.clash.design.databinding.DesignMainBinding
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.resolveThemedColor
import com.github.evtavio.clash.design.util.root
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainDesign(context: Context) : Design<MainDesign.Request>(context) {
    /**
     * Every action the screen can emit; all are singleton objects except PayPendingOrder, which
     * carries the trade number of the order to pay.
     */
    sealed class Request {
        object ToggleStatus : Request()
        object OpenLogin : Request()
        object OpenShop : Request()
        object OpenWallet : Request()
        object OpenOrders : Request()
        object OpenTicket : Request()
        object OpenInvite : Request()
        object OpenTraffic : Request()
        object OpenCheckIn : Request()
        object OpenMore : Request()
        object OpenProxy : Request()
        object OpenProfiles : Request()
        object OpenProviders : Request()
        object OpenLogs : Request()
        object OpenSettings : Request()
        object OpenHelp : Request()
        object OpenAbout : Request()
        object OpenWebsite : Request()
        object OpenUpdate : Request()
        object RefreshWebsitePing : Request()
        data class PayPendingOrder(val tradeNo: String) : Request()
    }

    /**
     * The parent is passed only for layout parameters; with attachToParent false the view is not
     * added to it here.
     */
    private val binding = DesignMainBinding.inflate(
        context.layoutInflater,
        context.root,
        false
    )

    /**
     * Written only by setPendingOrder; while null, payPendingOrder does nothing.
     */
    private var pendingOrderTradeNo: String? = null

    override val root: View
        get() = binding.root

    init {
        // Lets the layout's binding expressions call back into this instance.
        binding.self = this

        // The started and stopped colours are resolved from the theme once, at construction, and
        // handed to the layout.
        binding.colorClashStarted =
            context.resolveThemedColor(com.google.android.material.R.attr.colorPrimary)
        binding.colorClashStopped = context.resolveThemedColor(R.attr.colorClashStopped)

        // 长按官网按钮刷新延迟
        binding.websiteButton.setOnLongClickListener {
            // Returning true consumes the long press, so it is not also handled as a plain click.
            request(Request.RefreshWebsitePing)
            true
        }
    }

    override fun request(request: Request) {
        // trySend does not suspend, which lets click listeners call this directly; its result is
        // ignored.
        requests.trySend(request)
    }

    /**
     * The sheet opened by showQuickActionsSheet, or null once that sheet is dismissed; internal so
     * other code in the module can reach it.
     */
    internal var quickActionsDialog: BottomSheetDialog? = null

    fun payPendingOrder() {
        // Without a stored trade number the call is ignored silently.
        val tradeNo = pendingOrderTradeNo ?: return
        request(Request.PayPendingOrder(tradeNo))
    }

    suspend fun setProfileName(name: String?) {
        withContext(Dispatchers.Main) {
            binding.profileName = name
        }
    }

    suspend fun setForwarded(value: Long) {
        withContext(Dispatchers.Main) {
            // 格式化流量显示
            binding.forwarded = value.trafficTotal()
        }
    }

    suspend fun setMode(mode: TunnelState.Mode) {
        withContext(Dispatchers.Main) {
            // Any mode other than the three listed falls back to the rule-mode label.
            binding.mode = when (mode) {
                TunnelState.Mode.Direct -> context.getString(R.string.direct_mode)
                TunnelState.Mode.Global -> context.getString(R.string.global_mode)
                TunnelState.Mode.Rule -> context.getString(R.string.rule_mode)
                else -> context.getString(R.string.rule_mode) // Default case
            }
        }
    }

    suspend fun setHasProviders(hasProviders: Boolean) {
        withContext(Dispatchers.Main) {
            binding.hasProviders = hasProviders
        }
    }

    suspend fun setClashRunning(running: Boolean) {
        withContext(Dispatchers.Main) {
            // The old value is read before overwriting so the animation runs only on a real
            // transition, e.g. false to true, and not when true is set again.
            val oldValue = binding.clashRunning
            binding.clashRunning = running

            // 添加启动/停止动画效果
            if (oldValue != running) {
                val statusIcon = binding.statusIcon

                // 缩放动画
                val scaleX = ObjectAnimator.ofFloat(statusIcon, "scaleX", 0.5f, 1.2f, 1f)
                val scaleY = ObjectAnimator.ofFloat(statusIcon, "scaleY", 0.5f, 1.2f, 1f)

                // 旋转动画
                val rotation = ObjectAnimator.ofFloat(
                    statusIcon,
                    "rotation",
                    0f,
                    if (running) 360f else -360f
                )

                // 动画集合
                val animSet = AnimatorSet().apply {
                    playTogether(scaleX, scaleY, rotation)
                    duration = 400
                    // Over 400 ms the overshoot interpolator, with tension 1.5, adds extra bounce
                    // on top of the scale keyframes.
                    interpolator = OvershootInterpolator(1.5f)
                }

                animSet.start()

                // 脉冲动画效果
                ObjectAnimator.ofFloat(binding.powerIcon, "alpha", 0.8f, 1f, 0.8f).apply {
                    duration = 300
                    start()
                }
            }
        }
    }

    suspend fun setTrafficInfo(used: String?, total: String?, percent: Int) {
        withContext(Dispatchers.Main) {
            binding.trafficUsed = used
            binding.trafficTotal = total
            binding.trafficPercent = percent
        }
    }

    suspend fun setExpireDate(date: String?) {
        withContext(Dispatchers.Main) {
            // Null becomes an empty string so the layout always receives a non-null value.
            binding.expireDate = date ?: ""
        }
    }

    suspend fun setUserEmail(email: String?) {
        withContext(Dispatchers.Main) {
            binding.userEmail = email ?: ""
        }
    }

    suspend fun setLoggedIn(isLoggedIn: Boolean) {
        withContext(Dispatchers.Main) {
            binding.isLoggedIn = isLoggedIn
        }
    }

    suspend fun setLoginStateIssue(hasLoginStateIssue: Boolean) {
        withContext(Dispatchers.Main) {
            binding.hasLoginStateIssue = hasLoginStateIssue
        }
    }

    suspend fun setDownloadedUpdatePrompt(hasPrompt: Boolean, versionName: String?) {
        withContext(Dispatchers.Main) {
            binding.hasDownloadedUpdatePrompt = hasPrompt
            // A missing version name is stored as an empty string, independent of hasPrompt.
            binding.downloadedUpdateVersionName = versionName ?: ""
        }
    }

    suspend fun setPendingOrder(hasPendingOrder: Boolean, amount: String?, tradeNo: String? = null) {
        withContext(Dispatchers.Main) {
            binding.hasPendingOrder = hasPendingOrder
            binding.pendingOrderAmount = amount ?: ""
            // Stored even when hasPendingOrder is false; omitting tradeNo clears it, which turns
            // payPendingOrder into a no-op.
            this@MainDesign.pendingOrderTradeNo = tradeNo
        }
    }

    suspend fun showAbout(versionName: String?) {
        withContext(Dispatchers.Main) {
            // A fresh about layout is inflated on each call and handed to a new AlertDialog; this
            // local binding shadows the screen's binding.
            val binding = DesignAboutBinding
                .inflate(context.layoutInflater)

            binding.versionName.text = versionName

            AlertDialog.Builder(context).apply {
                setView(binding.root)
                show()
            }
        }
    }

    /**
     * Show the quick actions bottom sheet dialog.
     */
    suspend fun showQuickActionsSheet() {
        withContext(Dispatchers.Main) {
            // 如果已经有一个显示中的弹窗，防止重复弹出
            if (quickActionsDialog?.isShowing == true) {
                return@withContext
            }

            val dialog = BottomSheetDialog(context)
            // A null parent is used because the dialog supplies the container later through
            // setContentView.
            val contentView = context.layoutInflater.inflate(R.layout.design_quick_actions_sheet, null)

            // Set up click listeners for each menu item
            contentView.findViewById<View>(R.id.action_shop)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenShop)
            }

            contentView.findViewById<View>(R.id.action_wallet)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenWallet)
            }

            // 流量
            contentView.findViewById<View>(R.id.action_traffic)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenTraffic)
            }

            // 工单
            contentView.findViewById<View>(R.id.action_ticket)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenTicket)
            }

            // 订单
            contentView.findViewById<View>(R.id.action_orders)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenOrders)
            }

            contentView.findViewById<View>(R.id.action_invite)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenInvite)
            }

            contentView.findViewById<View>(R.id.action_checkin)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenCheckIn)
            }

            contentView.findViewById<View>(R.id.action_profiles)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenProfiles)
            }

            contentView.findViewById<View>(R.id.action_logs)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenLogs)
            }

            contentView.findViewById<View>(R.id.action_settings)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenSettings)
            }

            contentView.findViewById<View>(R.id.action_help)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenHelp)
            }

            contentView.findViewById<View>(R.id.action_about)?.setOnClickListener {
                dialog.dismiss()
                request(Request.OpenAbout)
            }

            dialog.setOnDismissListener {
                // The identity check keeps a late dismiss of an older sheet from clearing the
                // reference to a newer one.
                if (quickActionsDialog === dialog) {
                    quickActionsDialog = null
                }
            }

            dialog.setContentView(contentView)
            // Recorded before show so that this sheet's dismiss listener matches it and the
            // showing check blocks duplicates.
            this@MainDesign.quickActionsDialog = dialog
            dialog.show()
        }
    }
}
