/*
 * Fetches a package's version string over HTTP and reports whether the device has a connected
 * network. fetchVersion picks one of two endpoints by the developer-services flag and reads the
 * whole response body. It passes the body to extractVersion, which parses it as JSON and returns
 * its version key. Any failure on the way is logged and yields null.
 */
package app.version

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class VersionLoader(private val context: Context) {

    private fun extractVersion(data: String): String {
        log("extractVersion $data")
        // Turns Python-style u'...' literals into plain single-quoted strings, which JSONObject
        // also accepts; e.g. {u'version': u'1.2'} becomes {'version': '1.2'}.
        val str = data.replace("u\'", "\'")
        val json = JSONObject(str)
        // Throws JSONException when the key is absent, and fetchVersion's catch turns that into a
        // null result.
        return json.getString("version")
    }

    private fun log(message: String) {
        Log.i("GooglePlayLoader", message)
    }

    fun fetchVersion(packageName: String, isDeveloperServices: Boolean): String? {
        var connection: HttpURLConnection? = null
        var version: String? = null
        try {
            if (isDeveloperServices) {
                connection = URL("https://app-info.example/gpd?id=$packageName").openConnection() as HttpURLConnection
            } else {
                connection = URL("https://app-info.example/gp?id=$packageName").openConnection() as HttpURLConnection
            }

            val reader = InputStreamReader(connection.inputStream)
            val data = reader.readText()
            version = extractVersion(data)
        } catch (ex: Exception) {
            ex.printStackTrace()
            log(ex.toString())
        } finally {
            // Runs after success and failure alike; connection is still null if building the URL
            // or opening it threw.
            connection?.disconnect()
        }
        return version
    }

    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        val isAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected
        log("isNetworkAvailable $isAvailable")
        return isAvailable
    }

    companion object
}
