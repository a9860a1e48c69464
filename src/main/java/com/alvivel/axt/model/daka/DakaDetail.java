package com.alvivel.axt.model.daka;

/**
 * The check-in activity a daka screen is showing, shared between its fragments through
 * DakaViewModel. The screens read nothing from it yet.
 */
public class DakaDetail {
}
