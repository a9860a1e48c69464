/*
 * Exposes one int, getSortablePosition, for callers that order implementers.
 */
package com.alvivel.axt.model;

public interface IPositionSortableCourseLayer {

    int getSortablePosition();
}
