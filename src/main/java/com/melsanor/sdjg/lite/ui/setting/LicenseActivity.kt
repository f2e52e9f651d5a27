/*
 * Shows one of three license images chosen by an int extra. createIntent packs the type, and
 * onCreate reads it into licenseType. showLicense then sets the page title and loads the image
 * into a SimpleDraweeView. Any other type, including the -1 default for a missing extra, leaves
 * the title and image unset.
 */
package com.melsanor.sdjg.lite.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ui.base.BaseActivity
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds

class LicenseActivity : BaseActivity() {


    private var licenseType: Int = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_lisence)
        super.onCreate(savedInstanceState)
        // Must run before showLicense, which reads licenseType.
        loadLicenseType()
        showLicense()
    }


    private fun loadLicenseType(){
        licenseType = intent.getIntExtra("licenseType", -1)
    }

    private fun showLicense(){
        when(licenseType){
            0 ->{
                setPageTitle("营业执照")
                findViewById<SimpleDraweeView>(ViewIds.sd_license).setImageURI("http://www.company.example/img/businessLicense2.jpg?t=0709")
            }
            1 -> {
                setPageTitle("网络文化经营许可证")
                findViewById<SimpleDraweeView>(ViewIds.sd_license).setImageURI("http://static.company.example/user_center/wenhuaxukezheng/wenhuaxukezheng.png")
            }
            2 ->{
                setPageTitle("增值电信业务经营许可证")
                findViewById<SimpleDraweeView>(ViewIds.sd_license).setImageURI("http://www.company.example/img/ICP.jpg")
            }
        }
    }

    companion object {
        fun createIntent(context: Context, licenseType: Int): Intent {
            return Intent().apply {
                // This key must match the one read in loadLicenseType.
                putExtra("licenseType", licenseType)
                setClass(context, LicenseActivity::class.java)
            }
        }
    }
}
