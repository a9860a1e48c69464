/*
 * Student-typed AbstractEvent that also carries public name and passport_id strings, both null
 * until assigned.
 */
package com.alvivel.axt.event;

import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.model.Student;

public class ChildCreatedEvent extends AbstractEvent<Student>{
    //child created Event.
    public String name;
    public String passport_id;
}
