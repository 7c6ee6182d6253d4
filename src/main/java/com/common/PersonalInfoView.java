package com.common;

/** View side of the personal info screen (PersonalInfoAct); it asks nothing of the view. */
public interface PersonalInfoView {
}
