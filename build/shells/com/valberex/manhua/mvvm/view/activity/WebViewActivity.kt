// shell-until: (class|object) WebViewActivity\b
// Temporary compile shell: stands for WebViewActivity while its own issue's branch writes it; left out of
// the build as soon as the real class is in the tree (build/prepare.sh). Deleted before the work lands.
package com.valberex.manhua.mvvm.view.activity

class WebViewActivity : android.app.Activity()
