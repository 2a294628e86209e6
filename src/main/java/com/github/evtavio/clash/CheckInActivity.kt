/*
 * Shows a daily check-in screen for logged-in users and keeps the check-in state in fields on this
 * activity. main() checks login, installs a CheckInDesign, pushes the current values to it and
 * then loops, taking one event or design request at a time. A WatchAdAndCheckIn request goes
 * through handleCheckIn, which refuses a repeat, waits with the ad spinner shown and then
 * increments the counters and pushes them back to the design.
 */
package com.github.evtavio.clash

import android.widget.Toast
import com.github.evtavio.clash.design.CheckInDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.store.AuthStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class CheckInActivity : BaseActivity<CheckInDesign>() {
    
    /**
     * Lazy, so the store is built only when main first asks for the login state.
     */
    private val authStore by lazy { AuthStore(this) }
    
    /**
     * Once set to true it is never cleared in this class, so only one check-in per activity
     * instance succeeds.
     */
    private var checkedInToday = false
    private var consecutiveDays = 0
    private var totalCheckins = 0
    private var rewardTraffic = "100 MB"
    
    override suspend fun main() {
        // Without a login the activity finishes before any design is set, so the loop below never
        // runs.
        if (!authStore.isLoggedIn()) {
            Toast.makeText(this, R.string.check_in_login_required, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        
        val design = CheckInDesign(this)
        setContentDesign(design)
        
        // 加载签到数据
        loadCheckInData(design)
        
        // Each select handles whichever channel delivers first; ActivityStart re-pushes the
        // current values so the screen is refreshed whenever the activity starts again.
        while (isActive) {
            select<Unit> {
                events.onReceive {
                    when (it) {
                        Event.ActivityStart -> loadCheckInData(design)
                        else -> {}
                    }
                }

                design.requests.onReceive {
                    when (it) {
                        CheckInDesign.Request.WatchAdAndCheckIn -> handleCheckIn(design)
                    }
                }
            }
        }
    }
    
    /**
     * 处理签到请求
     */
    private suspend fun handleCheckIn(design: CheckInDesign) {
        // After one check-in with the counters starting at zero, a second request only shows this
        // toast and both counters stay at 1.
        if (checkedInToday) {
            design.showToast(R.string.check_in_completed, ToastDuration.Short)
            return
        }
        
        showRewardedAdAndCheckIn(design)
    }
    
    private fun loadRewardedAd() {
    }
    
    /**
     * 模拟激励广告后完成签到
     */
    private suspend fun showRewardedAdAndCheckIn(design: CheckInDesign) {
        design.setAdLoading(true)
        
        try {
            // 模拟广告观看
            delay(1000)
            completeCheckIn(design)
            
        } catch (e: Exception) {
            design.showToast(R.string.check_in_ad_error, ToastDuration.Long)
        } finally {
            // Runs after success, failure or cancellation of the delay, so the ad spinner is
            // always cleared.
            design.setAdLoading(false)
        }
    }
    
    /**
     * 完成签到
     */
    private suspend fun completeCheckIn(design: CheckInDesign) {
        design.setLoading(true)
        
        try {
            // 更新状态
            checkedInToday = true
            consecutiveDays += 1
            totalCheckins += 1
            
            design.setCheckedInToday(true)
            design.setConsecutiveDays(consecutiveDays)
            design.setTotalCheckins(totalCheckins)
            
            design.showToast(R.string.check_in_success, ToastDuration.Short)
            
        } catch (e: Exception) {
            design.showToast(R.string.check_in_failed, ToastDuration.Long)
        } finally {
            design.setLoading(false)
        }
    }
    
    /**
     * 加载签到数据
     */
    private suspend fun loadCheckInData(design: CheckInDesign) {
        design.setLoading(true)
        
        try {
            // Only re-sends the stored fields and changes none of them.
            design.setCheckedInToday(checkedInToday)
            design.setConsecutiveDays(consecutiveDays)
            design.setTotalCheckins(totalCheckins)
            design.setRewardTraffic(rewardTraffic)
            
        } catch (e: Exception) {
            design.showToast(R.string.check_in_failed, ToastDuration.Long)
        } finally {
            design.setLoading(false)
        }
    }
    
    private fun setupAdCallbacks() {
    }
}
