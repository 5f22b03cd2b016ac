package com.elsavik.ui.crisp

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavik.R
import im.crisp.sdk.Crisp

/**
 * Stand-in for the Crisp chat screen (the chat SDK is not served, see stubs/src/im/crisp): it shows
 * the chat user the account screen handed to Crisp and says that no chat service is connected.
 */
class OnlineChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_chat)

        findViewById<ImageButton>(R.id.img_button_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.text_chat_user).text =
            listOfNotNull(Crisp.User.getNickname(), Crisp.User.getEmail()).joinToString("\n")
    }
}
