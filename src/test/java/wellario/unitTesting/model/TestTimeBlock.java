/*
 * Checks TimeBlock's time getters and its overlap test. setUp builds a fresh block before each
 * test and caches its hours and minutes, as ints and strings, for test() to assert;
 * blockOverSeveralDaysTest checks intersect across day boundaries.
 */
package wellario.unitTesting.model;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.model.TimeBlock;

public class TestTimeBlock {
	TimeBlock time;
	int timeStartHour, timeEndHour;
	int timeStartMin, timeEndMin;
	String dayStart, dayEnd;
	String timeStartH, timeEndH, timeStartM, timeEndM;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		// Per the asserts in test(), the last four arguments are start minute, start hour, end
		// minute and end hour, giving 2:35 to 3:35.
		time = new TimeBlock(6, 35, 2, 35, 3);
		timeStartHour = time.getStartHour();
		timeEndHour = time.getEndHour();
		timeStartMin = time.getStartMinute();
		timeEndMin = time.getEndMinute();
		dayStart = time.getStartDayName();
		dayEnd = time.getEndDayName();
		timeStartH = time.getStartHourString();
		timeEndH = time.getEndHourString();
		timeStartM = time.getStartMinuteString();
		timeEndM = time.getEndMinuteString();
	}

	@After
	public void tearDown() throws Exception {
	}
	
	@Test
	public void test() {
		TimeBlock t = new TimeBlock(5, 12, 4, 35, 4);
		// Here the first argument is a minute count: 252 minutes is 4 h 12 min, so the start hour
		// asserted below is 4.
		TimeBlock t2 = new TimeBlock(252, 5, 275, 4);
		TimeBlock t3 = new TimeBlock(0, 1, 5, 1);
		System.out.println(t3.getStartHour());
		Assert.assertEquals(t.getStartHour(), (long) 4);
		Assert.assertEquals(t2.getStartHour(), (long) 4);
		Assert.assertEquals(timeStartHour, (long) 2);
		Assert.assertEquals(timeStartMin, (long) 35);
		Assert.assertEquals(timeEndHour, (long) 3);
		Assert.assertEquals(timeEndMin, (long) 35);
		Assert.assertEquals(timeStartH, "2");
		Assert.assertEquals(timeStartM, "35");
		Assert.assertEquals(timeEndH, "3");
		Assert.assertEquals(timeEndM, "35"); 

	}

	@Test
	public void blockOverSeveralDaysTest() {
		// Monday 9 PM to Wednesday 8 AM covers all of Tuesday, but not Wednesday 9 AM
		TimeBlock nights = new TimeBlock(TimeBlock.convertTime(0, 21), TimeBlock.MONDAY, TimeBlock.convertTime(0, 8), TimeBlock.WEDNESDAY);
		// The Tuesday 10 to 11 AM block lies wholly inside the span, while Wednesday 9 to 10 AM
		// starts after the span's 8 AM end.
		Assert.assertTrue(nights.intersect(new TimeBlock(TimeBlock.TUESDAY, 0, 10, 0, 11)));
		Assert.assertFalse(new TimeBlock(TimeBlock.WEDNESDAY, 0, 9, 0, 10).intersect(nights));
	}
}
