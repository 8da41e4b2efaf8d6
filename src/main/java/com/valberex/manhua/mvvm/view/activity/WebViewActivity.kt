/*
 * Shows a web page. The title comes from the "title" extra and the address from the "url" extra.
 * JavaScript is turned on before loading.
 */
package com.valberex.manhua.mvvm.view.activity

import base.BaseBindingActivity
import databinding.ActivityWebViewBinding

/** The other name the pay code uses for the web page screen. */
typealias WebViewActivityChangeBy231117Monday = WebViewActivity

/** A web page: loads extra "url" under the title in extra "title". */
class WebViewActivity : BaseBindingActivity<ActivityWebViewBinding>() {
    private val bindingLazy = viewBinding(ActivityWebViewBinding::inflate)
    override fun getBinding() = bindingLazy.value

    override fun init() {
        binding.include.title.text = intent.getStringExtra("title")
        binding.webView.settings.javaScriptEnabled = true
        // Without a "url" extra nothing is loaded and the web view stays blank. A missing title
        // leaves the title empty.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun initListeners() {
        binding.include.back.setOnClickListener { finish() }
    }
}
