/*
 * Collects static Android helpers for the account screens: pixel conversion, bitmap decoding and
 * square cropping, device and memory summary lines, system bar colouring, a dialog and a snackbar,
 * a staged text-size and counter animation, a lifecycle-aware coroutine helper, and saving a
 * signed-in user. Most members are stateless and marked @JvmStatic so Java callers can reach them
 * on the class; TAG is the only shared value. setCustomNavAndStatus chooses colours and hands them
 * to applyWindowColors. resetStatusBarNavigationBar sets bar flags by API level, then leaves the
 * status colour to resetStatusBarColor. saveDataModel writes the user to AccountUtils and to its
 * own private preference file.
 */
package account.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import com.normeno.account.model.DataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import normeno.boitoi.R
import app.security.RsaKeyStore

@Suppress("ComplexRedundantLet")
object AppUtils {
    val TAG: String = AppUtils::class.java.simpleName

    @JvmStatic
    fun Context.dpToPx(resId: Int) = (resources.displayMetrics.density * resId).toInt()

    @JvmStatic
    fun Context.getBitmapFromUri(uri: Uri, bitmapOptions: BitmapFactory.Options? = null): Bitmap? {
        try {
            val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")
            val fileDescriptor = parcelFileDescriptor?.fileDescriptor
            val image = if (bitmapOptions == null) BitmapFactory.decodeFileDescriptor(fileDescriptor) else BitmapFactory.decodeFileDescriptor(fileDescriptor, null, bitmapOptions)
            parcelFileDescriptor?.close()
            return image
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun getDevice():String{
        // trimMargin strips the leading "|" margin, so the result ends in a single "\n", matching
        // the other summary getters.
        return """Device : ${Build.MANUFACTURER} ${Build.MODEL}
            |""".trimMargin()
    }
    @JvmStatic
    fun getStorageLeft(context: Context):String{
        var mAvailableSout : Long = 0
        try {
            val stat = StatFs(Environment.getDataDirectory().path)
            stat.restat(Environment.getDataDirectory().path)
            mAvailableSout = stat.blockSizeLong * stat.availableBlocksLong
        } catch (ignall: Exception) {
            ignall.printStackTrace()
        }
        // trimIndent drops the blank first and last lines and the shared indent, leaving "Storage
        // left :N" followed by one newline.
        return """
            Storage left :${mAvailableSout.div((1024*1024))}
            
           """.trimIndent()
    }
    @JvmStatic
    fun getModelName():String{
        return """Model: ${Build.MODEL}
            |""".trimMargin()
    }
    @JvmStatic
    fun getOperatingSystem():String{
        return "OS :Android "+ Build.VERSION.RELEASE+"\n"
    }
    @JvmStatic
    fun getFreeMemory(context: Context):String{
        val mi = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        val availableMegs = (mi.availMem / 1048576L).toDouble()
        return  """
            Free memory : $availableMegs
            
           """.trimIndent()
    }

    @JvmStatic
    fun applyWindowColors(window: Window, @ColorInt statusBarColor: Int, @ColorInt navigationBarColor: Int) {
        // These flags let content draw behind both bars.
        window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // ANDs with the inverted mask, which clears only the two translucent bits and keeps every
        // other flag; translucent bars would override the colours set next.
        window.attributes.flags =
                window.attributes.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION).inv()
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
    }

    @JvmStatic
    fun showFileSizeExceededDialog(context: Context, dialogDescMsg: String) {
        // The caller's message goes into the description view of the inflated layout.
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.normeno_account_dialog_file_size_exceeds, null)
        val dialog = AlertDialog.Builder(context, R.style.NormenoAccountRationaleDialog)
            .setView(dialogView)
            .create()
        val tvDescription = dialogView.findViewById<TextView>(R.id.tvTheFileYouAreTryingToSendOrPost)
        tvDescription.text = dialogDescMsg

        // Once shown, the default dialog window background is replaced by transparent, so only the
        // inflated layout draws.
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as AlertDialog).window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.show()
    }

    @JvmStatic
    fun setCustomNavAndStatus(activity: Activity, forNightMode: Boolean, transparent:Boolean) {
        // Returns without change when the activity has no window. transparent wins over
        // forNightMode when both are true.
        val window = activity.window ?: return
        if (transparent) {
            applyWindowColors(
                window,
                ContextCompat.getColor(window.context, android.R.color.transparent),
                ContextCompat.getColor(window.context, android.R.color.transparent)
            )
        } else if (forNightMode) {
            applyWindowColors(
                window,
                ContextCompat.getColor(window.context, R.color.normeno_account_black),
                ContextCompat.getColor(window.context, R.color.normeno_account_black)
            )
        } else {
            applyWindowColors(
                window,
                ContextCompat.getColor(window.context, R.color.normenoAccountSolidWhite),
                ContextCompat.getColor(window.context, R.color.normenoAccountSolidWhite)
            )
        }
    }


    @JvmStatic
    fun cropPreviewBitmap(previewBitmap: Bitmap, height: Int, width: Int): Bitmap {
        /* reduce the requested dimensions by their greatest common divisor */
        val aspectRatio = gcd(width, height)
        val aspectHeightToRatio = height / aspectRatio
        val aspectWidthToRatio = width / aspectRatio
        val scaleFactorForHeight: Float
        val scaleFactorForWidth: Float
        // 1f comes first so the ratio uses float division; integer 9/16 would be 0.
        if (aspectWidthToRatio > aspectHeightToRatio) {
            scaleFactorForHeight = 1f * previewBitmap.height
            scaleFactorForWidth = 1f * aspectHeightToRatio / aspectWidthToRatio * scaleFactorForHeight
        } else {
            scaleFactorForWidth = 1f * previewBitmap.width
            scaleFactorForHeight = 1f * aspectWidthToRatio / aspectHeightToRatio * scaleFactorForWidth
        }
        // center of the original bitmap
        val x = previewBitmap.width / 2
        val y = previewBitmap.height / 2
        // side of the square crop
        val cropDimension = Math.min(scaleFactorForHeight, scaleFactorForWidth)
        val widthDim = cropDimension.toInt()
        // The square must fit inside previewBitmap, or createBitmap throws
        // IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(previewBitmap, (x - cropDimension / 2).toInt(),
            (y - cropDimension / 2).toInt(), widthDim, widthDim)
        return bitmap
    }

    /* greatest common divisor by repeated subtraction */
    @JvmStatic
    fun gcd(num1: Int, num2: Int): Int {
        // Expects non-negative input. Trace: gcd(12, 8) → gcd(8, 4) → gcd(4, 4) → gcd(4, 0) = 4.
        // Recursion depth grows with the size of the values.
        return if (num2 == 0) num1 else gcd(num2, Math.abs(num1 - num2))
    }

    /**
     * Runs backgroundTask on the Default dispatcher, then resumes on Main. onResult fires only if
     * the lifecycle is still at least CREATED at that point, so a destroyed owner gets no
     * callback. The returned Job lets the caller cancel.
     */
    fun <E> simpleTask(
        lifecycle: Lifecycle,
        backgroundTask: () -> E,
        onResult: ((E) -> Unit)?
    ): Job =
        GlobalScope.launch(Dispatchers.Main) {   // offers main thread as context
            val result = withContext  (Dispatchers.Default) { // suspends the coroutine without blocking current thread
                backgroundTask()
            }
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                onResult?.invoke(result)
            }
        }

    @JvmStatic
    fun snackBarCenter(someView: View, msg: String, duration: Int) {
        // snackbar_text is the Material id of the snackbar's message TextView; its text is centred
        // before showing.
        val snackBar: Snackbar = Snackbar.make(someView, msg, duration)
        val view: View = snackBar.getView()
        val textView: TextView = view.findViewById<View>(R.id.snackbar_text) as TextView
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        snackBar.show()
    }

    @JvmStatic
    fun resetStatusBarNavigationBar(activity: Activity, forNightMode: Boolean) {
        // Clearing the translucent-status and no-limits flags puts the window back inside the
        // system bars.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        when {
            // Assigning systemUiVisibility replaces every earlier visibility flag, including those
            // from applyWindowColors. Below API 23 nothing is set here. API 23 to 26 sets only the
            // status icons. Above 26 it also sets the navigation colour and light navigation
            // icons.
            Build.VERSION.SDK_INT in 23..26 ->
                if (forNightMode) {
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                } else {
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            Build.VERSION.SDK_INT > 26 ->
                if (forNightMode) {
                    activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.normenoAccountSolidBlack)
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                } else {
                    activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.normenoAccountSolidWhite)
                    activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
        }
        // The status bar colour is set last, after the flags above.
        resetStatusBarColor(
            forNightMode, activity, R.color.normenoAccountSolidBlack,
            R.color.normenoAccountSolidWhite
        )
    }

    @JvmStatic
    fun resetStatusBarColor(
        forNightMode: Boolean,
        activity: Activity,
        @ColorRes colorNight: Int,
        @ColorRes colorDaytime: Int
    ) {
        if (forNightMode) {
            activity.window
                .statusBarColor = ContextCompat.getColor(activity, colorNight)
        } else {
            // Light status icons need API 23, so older devices get the primary colour in day mode
            // instead of colorDaytime.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.normenoAccountColorPrimary)
            } else {
                activity.window
                    .statusBarColor = ContextCompat.getColor(activity, colorDaytime)
            }
        }
    }

    @JvmStatic
    @Suppress("MagicNumber")
    fun onBitsCountChange(bitsTextView: AppCompatTextView, fromInt: Int, toInt: Int) {
        // textSize is in pixels. All three animators start at once but are staggered by
        // startDelay: the text grows 20px over 0–100 ms, counts from fromInt to toInt over
        // 100–1100 ms, then shrinks back over 1100–1200 ms. Each BitsUpdateListener gets its own
        // index: 0, 1 or 2.
        val originalSize = bitsTextView.textSize
        Log.i(TAG, "originalSize: $originalSize")
        val sizeUpAnimation = ValueAnimator.ofFloat(originalSize, (originalSize + 20))
        sizeUpAnimation.duration = 100
        sizeUpAnimation.addUpdateListener(BitsUpdateListener(bitsTextView, 0))
        sizeUpAnimation.start()
        val intToAnimator = ValueAnimator.ofInt(fromInt, toInt)
        intToAnimator.startDelay = 100
        intToAnimator.duration = 1000
        intToAnimator.addUpdateListener(BitsUpdateListener(bitsTextView, 1))
        intToAnimator.start()
        val sizeDownAnimation = ValueAnimator.ofFloat((originalSize + 20), originalSize)
        sizeDownAnimation.startDelay = 1100
        sizeDownAnimation.duration = 100
        sizeDownAnimation.addUpdateListener(BitsUpdateListener(bitsTextView, 2))
        sizeDownAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                Log.i(TAG, "textSize after anim end: " + bitsTextView.textSize)
            }
        })
        sizeDownAnimation.start()
    }

    @JvmStatic
    fun saveDataModel(application: Application, dataModel: DataModel, calledFrom: String) {
        Log.e(TAG, "calledFrom: $calledFrom")
        val accessToken = dataModel.access_token
        val sso_token = dataModel.sso_token
        val hasPassword = dataModel.isHas_pwd
        val ssoUser = dataModel.ssoUser
        // APP_NAME comes from the manifest meta-data, with "Example App" used when the key is
        // absent.
        val appInf = application.packageManager.getApplicationInfo(application.packageName,
            PackageManager.GET_META_DATA)
        val appName = appInf.metaData.getString("APP_NAME", "Example App")

        AccountUtils.setUserInSharedPref(
            application,
            sso_token,
            ssoUser.phone,
            ssoUser.name,
            appName,
            ssoUser.id,
            ssoUser.image,
            ssoUser.email,
            ssoUser.gender,
            hasPassword
        )

        // A second private preference file holds the access token, which RsaKeyStore encrypts
        // under "ACCESS_TOKEN". HAS_PWD and CONNECTED_SOCIAL go into the same file as plain
        // values; each apply writes asynchronously.
        val preferences = application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        RsaKeyStore(application).rsaEncrypt("ACCESS_TOKEN", preferences, accessToken)
        editor.putBoolean("HAS_PWD",hasPassword).apply()
        editor.putString("CONNECTED_SOCIAL", dataModel.connectedSocial).apply()
    }
}
