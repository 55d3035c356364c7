/*
 * Reads text through a DateTransform into a Date and wraps that in a new GregorianCalendar;
 * writing passes the calendar's Date to the same transform. The transform is built for Date unless
 * another type is given.
 */
package com.dalveren.react_lib.core;

import java.util.Date;
import java.util.GregorianCalendar;

import org.simpleframework.xml.transform.DateTransform;

/**
 * Converts a GregorianCalendar value to and from text by delegating
 * to a date transform.
 */
public class CalendarTransform implements Converter<GregorianCalendar> {

  public final DateTransform<Date> transform;

  public CalendarTransform() throws Exception {
    this(Date.class);
  }

  public CalendarTransform(Class type) throws Exception{
    this.transform = new DateTransform<>(type);
  }

  public final GregorianCalendar toCalendar(Date date)throws Exception{
    GregorianCalendar calender = new GregorianCalendar();
    // A null date leaves the calendar at its construction time, which is the current time in the
    // default zone.
    if(date != null){
      calender.setTime(date);
    }
    return calender;
  }

  @Override
  public GregorianCalendar read(String value)throws Exception{
    return toCalendar(transform.read(value)); //NOSONAR
  }

  @Override
  public String write(GregorianCalendar data)throws Exception{
    return transform.write(data.getTime()); //NOSONAR
  }
}
