package com.core;

/** Presenter of the home tab (NewMainFragment); the fragment does its own work. */
public class MainPresenter {
}
