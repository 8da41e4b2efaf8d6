// shell-until: (class|object) ComicDetailsActivity\b
// Temporary compile shell: stands for ComicDetailsActivity while its own issue's branch writes it; left out of
// the build as soon as the real class is in the tree (build/prepare.sh). Deleted before the work lands.
package com.valberex.manhua.mvvm.view.activity

class ComicDetailsActivity : android.app.Activity()
