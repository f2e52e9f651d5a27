package com.melsanor.sdjg.lite.ui.setting.test

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.ui.base.BaseActivity
import com.melsanor.sdjg.lite.R

/**
 * Developer-only: shows the backend address the app talks to and lets the tester point it
 * elsewhere (the setting NetEnv reads) for the rest of the run.
 */
class TestAddressActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_test_address)
        super.onCreate(savedInstanceState)
        val address = findViewById<EditText>(R.id.et_test_address)
        address.setText(NetEnv.getZenvetiaApi())
        findViewById<Button>(R.id.btn_test_address_save).setOnClickListener {
            System.setProperty(NetEnv.API_PROPERTY, address.text.toString().trim())
            finish()
        }
    }
}
