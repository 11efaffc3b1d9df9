package com.quabemex.app.quabemex.Model.TimeSlotModel;

/**
 * Response body of the time-slots endpoint.
 */
public class TimeSlotModel {

}
