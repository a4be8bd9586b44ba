/*
 * Static helpers, all in a companion object, that each take what they need as arguments and keep
 * no shared state. They cover rendering HTML into a TextView, launching store, share and app
 * intents, reading and listing asset files, copying to the clipboard, looking up drawables by
 * name, checking installed packages and reading screen size. Intent helpers either catch
 * ActivityNotFoundException and show a toast or let startActivity failures reach the caller,
 * depending on the method.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.solnolia.english.practice.test.R
import java.io.IOException
import java.nio.charset.Charset

class AppUtils {

    companion object {

        fun setHtmlText(tvView: TextView, html: String) {
            // From API 24 the flag-taking overload is required; FROM_HTML_MODE_LEGACY keeps block
            // spacing the same as the older single-argument call, so both branches render alike.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                // noinspection deprecation
                tvView.text = Html.fromHtml(html)
            }
        }

        /** Uri navigation paths  */
        fun openMarketPage(mContext: Context) {
            // Points the market details page at this app's own package id; if no activity handles
            // the URI, the exception is caught and its message shown as a short toast.
            val uri = Uri.parse("market://details?id=" + mContext.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)

            try {
                mContext.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(mContext, e.message, Toast.LENGTH_SHORT).show()
            }
        }

        fun shareApp(mContext: Context) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, "Share App")
            // The package name is appended directly to the link_app string with no separator added
            // here.
            share.putExtra(
                Intent.EXTRA_TEXT,
                mContext.getString(R.string.link_app) + mContext.packageName
            )
            mContext.startActivity(Intent.createChooser(share, "Share"))
        }

        /**
         * The buffer is sized from available() and read in one call, then decoded as UTF-8; an
         * IOException such as a missing asset prints its trace and returns "", the same result as
         * an empty file.
         */
        fun readAssetFile(mContext: Context, fileName: String): String {
            return try {
                val inputStream = mContext.assets.open(fileName)
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                val charset = Charset.forName("UTF-8")
                String(buffer, charset)
            } catch (ex: IOException) {
                ex.printStackTrace()
                ""
            }
        }

        fun shareText(mContext: Context, content: String) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, "Share")
            share.putExtra(Intent.EXTRA_TEXT, content)

            mContext.startActivity(Intent.createChooser(share, ""))
        }

        fun openPackageOrMarket(context: Context, packageName: String) {
            // Returns null when the package is not installed or has no launchable activity, in
            // which case the store page for that package id is opened instead.
            var intent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (intent == null) { // Bring user to the market or let them choose an app?
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
            }
            context.startActivity(intent)
        }

        fun openDeveloperPage(mContext: Context) {
            val uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)

            try {
                mContext.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(mContext, e.message, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Read from system Resources rather than a Context, so it needs no argument and is
         * recomputed on every access.
         */
        val screenWidth: Int
            get() = Resources.getSystem().displayMetrics.widthPixels


        fun copyToClipboard(context: Context, value: String) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The first argument is only the clip's label; value is the text that gets pasted.
            val clip = ClipData.newPlainText("LearnIELTS", value)
            clipboard.setPrimaryClip(clip)
        }

        fun getDrawableByName(context: Context, name: String): Drawable {
            // The resource id is resolved by name under the drawable type in this app's package;
            // an unknown name gives id 0, for which the lookup throws rather than reaching the !!
            // check.
            return ContextCompat.getDrawable(
                context,
                context.resources.getIdentifier(name, "drawable", context.packageName)
            )!!
        }

        val screenHeight: Int
            get() = Resources.getSystem().displayMetrics.heightPixels

        fun isPackageInstalled(context: Context, uri: String): Boolean {
            val pm = context.packageManager
            return try {
                // The uri argument is used as a package name; a missing package throws
                // NameNotFoundException, mapped to false.
                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        @Throws(IOException::class)
        fun listAssetHtmlFiles(path: String, context: Context): List<String> {
            val assetFiles = mutableListOf<String>()
            val files = context.assets.list(path)

            // AssetManager.list returns an empty array for a plain file, so an entry whose
            // recursive listing is empty is treated as a file. For example, "lessons" holding
            // "a/b.html" recurses into "lessons/a" and adds "b". Names carry no folder prefix, and
            // every ".html" in a name is removed.
            files?.forEach { file ->
                val subFiles = listAssetHtmlFiles("$path/$file", context)
                if (subFiles.isNotEmpty()) {
                    assetFiles.addAll(subFiles)  // This is a directory
                } else {
                    assetFiles.add(file.replace(".html", ""))  // This is a file
                }
            }

            return assetFiles
        }
    }
}
