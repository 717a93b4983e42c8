/*
 * Shows the home header fragment as the whole screen content, and each time the activity starts it
 * parses the bundled home.json with Gson and hands the result to that fragment.
 */
package com.js.uangcash

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.js.uangcash.entity.Home
import com.js.uangcash.ui.fragment.HomeHeaderFragment11x

class MainActivity : FragmentActivity() {
    val header = HomeHeaderFragment11x()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null drops any saved state, so a recreated activity does not restore a second
        // header.
        super.onCreate(null)
        supportFragmentManager.beginTransaction().add(android.R.id.content, header).commitNow()
    }

    override fun onStart() {
        super.onStart()
        header.notifyDataChange(Gson().fromJson(assets.open("home.json").reader(), Home::class.java))
    }
}
