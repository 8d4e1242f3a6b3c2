package com.calvedex.your.posture.model

/** One of the maker's other apps: its name and the drawable id of its logo. */
class AppList(val name: String, val logo: Int)
