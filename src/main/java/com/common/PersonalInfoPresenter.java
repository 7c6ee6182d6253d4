package com.common;

/** Presenter of PersonalInfoAct; the screen does its work itself, so this holds nothing. */
public class PersonalInfoPresenter {
}
