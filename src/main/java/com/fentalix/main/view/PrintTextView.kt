package com.fentalix.main.view

/** The main module's name of the typewriter text view: the otk module's class. */
typealias PrintTextView = com.fentalix.otk.fuct.view.PrintTextView
