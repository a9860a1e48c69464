/*
 * Single-method contract exposing a model's passport id as a String.
 */
package com.alvivel.axt.model;

public interface IPassportIdModel {
    String getPassportId();
}
