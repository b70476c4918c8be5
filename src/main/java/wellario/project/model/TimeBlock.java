package wellario.project.model;

import java.io.Serializable;
import java.sql.Time;
import java.util.Calendar;

/**
 * Represents a block of time within a week.
 *
 */
public class TimeBlock implements Serializable {
	
	// these are the different days of the week
	public static final int SUNDAY = 0;
	public static final int MONDAY = 1;
	public static final int TUESDAY = 2;
	public static final int WEDNESDAY = 3;
	public static final int THURSDAY = 4;
	public static final int FRIDAY = 5;
	public static final int SATURDAY = 6;
	public static final int DAYS = 7;
	
	/**
	 * Noon as minutes since midnight: 12 * 60 = 720. Values from 720 to 1439 are afternoon times.
	 */
	private static final int NOON = 720; // number of minutes since midnight (0) represented by noon
	private static final long EPOCH_TIME_OFFSET = 21596400L;
	private static final long MILLISECONDS_IN_MINUTE = 60000L; // 60 seconds * 1000 milliseconds
	private static final int MIDNIGHT = 0; // number of minutes since midnight (0) representing midnight
	
	// time can be anything between 12:00am (0) and 11:59pm (1439)
	private int startTime;
	/**
	 * None of the constructors or setters check ranges. Days are expected to be 0 to 6 and times 0
	 * to 1439.
	 */
	private int startDay;
	private int endTime;
	private int endDay;

	private String description;
	
	
	/**
	 * Create a new Time Block from a start time, start day, end time and end day.
	 * Days are numbered 0 = SUNDAY, 1 = MONDAY, and so on to 6 being SATURDAY.
	 * 
	 * @param startTime
	 * @param startDay
	 * @param endTime
	 * @param endDay
	 */
	public TimeBlock(int startTime, int startDay, int endTime, int endDay) {
		this.startTime = startTime;
		this.startDay = startDay;
		this.endTime = endTime;
		this.endDay = endDay;
	}
	
	/**
	 * Alternate constructor.
	 * Takes an int for the day and four other numbers that are converted into timeInt's,
	 * start time minute, start time hour, end time minute, end time hour. Every timeBlock
	 * constructed under this constructor gets start day == end day.
	 * 
	 * par:		day: which weekday this TimeBlock is happening on, the same weekday is used 
	 * 			for starting and ending
	 * 			sm: the minute for this time block to start on, e.g. 35 for 12:35
	 * 			sh: the hour for this time block to start on, e.g. 3 for 3:15
	 * 			em: the minute for this time block to end, e.g. 35 for 12:35
	 * 			eh: the hour for this time block to end, e.g. 3 for 3:15
	 * @param day
	 * @param sm
	 * @param sh
	 * @param em
	 * @param eh
	 */
	public TimeBlock(int day, int sm, int sh, int em, int eh) {
		// The minute comes before the hour. For example, (35, 3) gives 3 * 60 + 35 = 215.
		this.startTime = convertTime(sm, sh);
		this.endTime = convertTime(em, eh);
		this.startDay = day;
		this.endDay = day;
	}
	
	/**
	 * Converts a minute and hour to an int. For example, 1:40 can be represented by int as 60, then
	 * 40 more afterward for a total of int 100, which is how this class represents time.
	 * 
	 * par:		m: minute in 24 hour time (5:20pm == 17:20)
	 * 			h: hour in 24 hour tine
	 * @param m
	 * @param h
	 * @return
	 */
	public static int convertTime(int m, int h) {
		// Neither part is range checked. For example, (90, 1) gives 150, which is the same value
		// as 2:30.
		return (h * 60) + m;
	}
	
	/**
	 * Overloaded constructor for creating a TimeBlock from java.sql.Time values.
	 * @param startTime
	 * @param startDay
	 * @param endTime
	 * @param endDay
	 */
	public TimeBlock(Time startTime, int startDay, Time endTime, int endDay) {
		// Only the hour and minute survive. The date part and the seconds of each Time are
		// dropped.
		this.startTime = convertTimeToTime(startTime);
		this.startDay = startDay;
		this.endTime = convertTimeToTime(endTime);
		this.endDay = endDay;
	}
	
	/**
	 * Overloaded constructor that includes descriptions
	 * @param startTime
	 * @param startDay
	 * @param endTime
	 * @param endDay
	 * @param description
	 */
	public TimeBlock(Time startTime, int startDay, Time endTime, int endDay, String description) {
		this.startTime = convertTimeToTime(startTime);
		this.startDay = startDay;
		this.endTime = convertTimeToTime(endTime);
		this.endDay = endDay;
		this.description = description;
	}
	
	/**
	 * Overloaded constructor for TimeBlock to allow the same days for start and end time blocks
	 * @param day
	 * @param ST
	 * @param ET
	 */
	public TimeBlock(int day, int ST, int ET) {
		this.startTime = ST;
		this.startDay = day;
		this.endTime = ET;
		this.endDay = day;
		// Only this constructor sets the description to "". The constructors that take no
		// description leave it null.
		this.description = "";
	}
	
	/**
	 * The hour and minute getters return 12-hour clock values. Use the meridian getters to tell AM
	 * from PM.
	 */
	public int getStartHour() {
		return convertTimeToHour(this.startTime);
	}
	
	public int getEndHour() {
		return convertTimeToHour(this.endTime);
	}
	
	public int getStartMinute() {
		return convertTimeToMinute(this.startTime);
	}
	
	public int getEndMinute() {
		return convertTimeToMinute(this.endTime);
	}
	
	public String getStartMerdian() {
		return convertTimeToMeridian(this.startTime);
	}
	
	public String getEndMerdian() {
		return convertTimeToMeridian(this.endTime);
	}
	
	public String getStartDayName() {
		return convertDayToName(startDay);
	}
	
	public String getEndDayName() {
		return convertDayToName(endDay);
	}
	
	/**
	 * Converts time passed to one number representing
	 * the time, e.g. 1:20pm == 13:20 == 13 * 60 + 20 == 800 which is returned
	 * @param time
	 * @return
	 */
	public static int convertTimeToTime(Time time) {
		// The Calendar uses the JVM default time zone. HOUR_OF_DAY runs 0 to 23, so 13:20:45 gives
		// 13 * 60 + 20 = 800.
		Calendar c = Calendar.getInstance();
		c.setTime(time);
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}
	
	/**
	 * Takes a number representing a day of the week (e.g. 0 = Sunday) and returns 
	 * a String representing the name of the day, e.g. for day == 0 returns "Sunday".
	 * 
	 * @param day
	 * @return
	 */
	public static String convertDayToName(int day) {
		switch(day) {
			case SUNDAY: return "Sunday";
			case MONDAY: return "Monday";
			case TUESDAY: return "Tuesday";
			case WEDNESDAY: return "Wednesday";
			case THURSDAY: return "Thursday";
			case FRIDAY: return "Friday";
			case SATURDAY: return "Saturday";
		}
		return "Unknown Day (" + day + ")";
	}
	
	/**
	 * Takes an integer representing time then returns AM or PM
	 * @param time
	 * @return
	 */
	public static String convertTimeToMeridian(int time) {
		// Any value from NOON on, including values past 1439, reports "PM".
		if (time >= NOON)
			return "PM";
		return "AM";
	}
	
	/**
	 * Takes an integer representing time then returns the hour represented (e.g. time == 780
	 * returns 1).
	 * @param time
	 * @return
	 */
	public static int convertTimeToHour(int time) {
		// 0 (midnight) and 720 (noon) both give 0 here, so they show as 12. 780 gives 13 % 12 = 1.
		int t = ((time/60) % 12);
		if (t == 0)
			return 12;
		return t;
	}
	
	/**
	 * Takes an integer representing time then returns the minute represented (e.g. time == 780
	 * returns 0).
	 * @param time
	 * @return
	 */
	public static int convertTimeToMinute(int time) {
		// Java's % keeps the sign of the dividend, so a negative time gives a negative minute.
		return (time % 60);
	}
	
	@Override
	public String toString() {
		return getTimeString();
	}
	
	/**
	 * Tells whether two TimeBlocks intersect, e.g. a block of ( 9am, Friday ) -> ( 3pm, Friday ) intersects with ( 1am, Friday ) -> (10am, Friday ).
	 * @param other
	 * @return
	 */
	public boolean intersect(TimeBlock other) {
		
		// The intervals are closed, so blocks that only touch overlap. For example, 9:00-10:00 and
		// 10:00-11:00 meet at 600. Each end is placed in the week as day * 1440 + time, so a block
		// that spans several days covers every minute between its ends.
		boolean intersectTime = (!(other.getEndDay() * 1440 + other.getEndTime() < startDay * 1440 + startTime
				|| endDay * 1440 + endTime < other.getStartDay() * 1440 + other.getStartTime()));
		boolean intersectDay = (!(other.getEndDay() < startDay || endDay < other.getStartDay()));
		if (intersectTime && intersectDay)
			return true;
		return false;
		
	}
	
	public void setStartTime(int start) {
		this.startTime = start;
	}
	
	public int getStartTime() {
		return this.startTime;
	}
	
	public void setEndTime(int end) {
		this.endTime = end;
	}
	
	public int getEndTime() {
		return this.endTime;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return this.description;
	}

	public void setStartDay(int startDay) {
		this.startDay = startDay;
	}

	public int getStartDay() {
		return startDay;
	}

	public void setEndDay(int endDay) {
		this.endDay = endDay;
	}

	public int getEndDay() {
		return endDay;
	}
	
	/**
	 * Returns a string containing the start time of this TimeBlock
	 * @return
	 */
	public String getStartString() {
		// The minute is padded to two digits, so 13:05 prints as "1:05 PM".
		return "" + getStartHour() + ":" + padTime(getStartMinute(), 2) + " " + getStartMerdian();
	}
	
	/**
	 * Returns a string containing the end time of this TimeBlock
	 * @return
	 */
	public String getEndString() {
		return "" + getEndHour() + ":" + padTime(getEndMinute(), 2) + " " + getEndMerdian();
	}
	
	/**
	 * Returns a string representing this time block in the format:
	 * Monday 12:20 PM to 1:40 PM, or with the end day name when the days differ
	 * @return
	 */
	public String getTimeString() {
		
		// if it is in the same day, just return this times
		if (startDay == endDay)
			return getStartDayName() + " " + getStartString() + " to " + getEndString();
		// The end day name is added only when the block spans different days.
		return getStartDayName() + " " + getStartString() + " to " + getEndDayName() + " " + getEndString();
	}
	
	/**
	 * Pads the TIME with zeros if TIME is not at LEAST len digits long. For example, padTime(4, 2) returns 04
	 * @param t
	 * @param len
	 * @return
	 */
	public static String padTime(int t, int len) {
		// The number is right-aligned in a field len wide, and the spaces are then turned into
		// zeros: 4 becomes " 4", then "04". Longer values are not cut, so 123 stays "123".
		String out = String.format("%" + len + "s", t);
		return out.replace(' ', '0');
	}
	
	/**
	 * Method that compares startTime, endTime, as well as day parameters between an input TimeBlock and
	 * this TimeBlock.
	 * @param time
	 * @return
	 */
	public boolean sameTime(TimeBlock time) {
		// The description is not compared.
		if (time.getStartTime() == this.getStartTime() && 
			time.getEndTime() == this.getEndTime() &&
			time.getStartDay() == this.getStartDay() && 
			time.getEndDay() == this.getEndDay()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Setter method taking in ints for a minute and ints for an hour.
	 * Combines the minute and hour together and then sets this startTime value
	 * to that calculation.
	 * 
	 * par:		m: minutes to set represented by a TimeBlock
	 * 			h: hours to set represented by a TimeBlock
	 * @param sm
	 * @param sh
	 */
	public void setStartTime(int sm, int sh) {
		this.startTime = convertTime(sm, sh);
	}
	
	
	/**
	 * Setter method taking in ints for a minute and ints for an hour.
	 * Combines the minute and hour together and then sets this endTime value
	 * to that calculation.
	 * 
	 * par:		m: minutes to set represented by a TimeBlock
	 * 			h: hours to set represented by a TimeBlock
	 * @param em
	 * @param eh
	 */
	public void setEndTime(int em, int eh) {
		this.endTime = convertTime(em, eh);
	}
	
	/** 
	 * Converts a minute, a 12 hour clock hour, and "am" or "pm" to an integer. 
	 * Anything other than "am" or "AM" is treated as pm.
	 * 
	 * @param m
	 * @param h
	 * @param meridian
	 * @return
	 */
	public static int makeTime(int m, int h, String meridian) {
		// 12 am is hour 0 and 12 pm is hour 12
		if (meridian.equals("am") || meridian.equals("AM")) {
			// h % 12 maps 12 am to hour 0 and 12 pm to hour 12. Mixed case such as "Am" falls
			// through to pm. A null meridian throws NullPointerException.
			return convertTime(m, h % 12);
		}
		// otherwise it must be pm
		return convertTime(m, h % 12 + 12);
	}

	public String getEndHourString() {
		return Integer.toString(this.getEndHour());
	}

	public String getStartHourString() {
		return Integer.toString(this.getStartHour());
	}

	public String getEndMinuteString() {
		return padTime(this.getEndMinute(), 2);
	}

	public String getStartMinuteString() {
		return padTime(this.getStartMinute(), 2);
	}
	
}
