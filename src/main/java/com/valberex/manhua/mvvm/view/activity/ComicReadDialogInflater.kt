/*
 * Exposes DialogTitleTwoButtonBinding.inflate as a plain function value for dialog builders.
 */
package com.valberex.manhua.mvvm.view.activity

import android.view.LayoutInflater

import databinding.DialogTitleTwoButtonBinding

val ComicReadDialogInflater: (LayoutInflater) -> DialogTitleTwoButtonBinding = { DialogTitleTwoButtonBinding.inflate(it) }
