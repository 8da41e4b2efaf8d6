// shell-until: (class|object) VipActivity\b
// Temporary compile shell: stands for VipActivity while its own issue's branch writes it; left out of
// the build as soon as the real class is in the tree (build/prepare.sh). Deleted before the work lands.
package com.valberex.manhua.mvvm.view.activity

class VipActivity : android.app.Activity()
