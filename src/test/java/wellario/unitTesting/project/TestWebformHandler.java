/*
 * Each test builds a fresh WebformHandler over one Controller created for the whole class, calls
 * one handler method, and compares the returned list or array with the expected value. Most calls
 * use the shared semester name in s. The notify test starts an in-memory GreenMail SMTP server and
 * sets two mail system properties around the handler call, then restores them. The republish test
 * uses its own semester, publishes twice, and always unpublishes in finally.
 */
package wellario.unitTesting.project;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.internal.ArrayComparisonFailure;

import wellario.project.Controller;
import wellario.project.WebformHandler;
import wellario.project.exceptions.DbConnectionException;
import wellario.project.model.Assistant;
import wellario.project.model.Position;
import wellario.project.model.Schedule;
import wellario.project.model.Section;

/**
 * These tests go through the handler to the data store. Every expected result is empty, so they
 * pass only while nothing is stored for semester s. Connection and SQL exceptions become test
 * failures with a short message.
 */
public class TestWebformHandler {
	/**
	 * Static so that the handlers built in setUp for every test all work through this same
	 * controller.
	 */
	private static Controller c;
	/**
	 * Semester name passed to most handler calls below.
	 */
	private static String s;
	private WebformHandler wh;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Created once for the whole class and shared by every test.
		c = new Controller();
		s = "New Semester";
		
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
	}

	@Before
	public void setUp() throws Exception {
		// Each test gets a new handler over the same shared controller.
		wh = new WebformHandler(c);
		
	}

	@After
	public void tearDown() throws Exception {
		wh = null;
	}

	@Test
	public void getAssignmentsTest() {
		ArrayList<Object> al = new ArrayList<Object>();
		try {
			// List equality compares elements in order, so any empty list returned matches the
			// empty ArrayList, whatever its element type.
			Assert.assertEquals("The semester should come back with the assignments on the database", al, wh.getAssignments(s));
		} catch (DbConnectionException e) {
			Assert.fail("Database Connection Exception");
		} catch (SQLException e) {
			Assert.fail("SQL Exception");
		}
		
	}

	
	@Test
	public void notifyAssistantTest() throws Exception {
		// GreenMail listens on the local SMTP test port from ServerSetupTest; the port and sender
		// properties set next match it, and the assertions expect the handler's message to arrive
		// in this server with that sender.
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
		smtp.start();
		System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
		System.setProperty("mail.from", "scheduler@localhost");
		// The finally block clears both properties and stops the server even when an assertion
		// fails, so later tests do not see this port or sender.
		try {
			Assistant assistant = new Assistant();
			// The username is expected back as the recipient address of the message.
			assistant.setUsername("jquill@localhost");
			wh.notifyAssistant(assistant);

			MimeMessage[] received = smtp.getReceivedMessages();
			// Exactly one message must arrive for one notifyAssistant call.
			Assert.assertEquals(1, received.length);
			Assert.assertEquals("jquill@localhost", received[0].getAllRecipients()[0].toString());
			Assert.assertEquals("scheduler@localhost", received[0].getFrom()[0].toString());
			// The body is expected to contain "Dummy Semester", a text this test does not pass in.
			Assert.assertTrue(GreenMailUtil.getBody(received[0]).contains("Dummy Semester"));
		} finally {
			System.clearProperty("mail.smtp.port");
			System.clearProperty("mail.from");
			smtp.stop();
		}
	}

	@Test
	public void publishScheduleTest() {
		Schedule schedule = new Schedule();
		try {
			// assertArrayEquals throws ArrayComparisonFailure on a mismatch. Catching it replaces
			// the element detail with a generic failure message.
			Assert.assertArrayEquals("Published schedule should return the given users", new String[] {}, wh.publishSchedule(s, schedule));
		} catch (ArrayComparisonFailure e) {
			Assert.fail("Arrays did not compare right");
		} catch (DbConnectionException e) {
			Assert.fail("Database connection error");
		} catch (SQLException e) {
			Assert.fail("SQL exception");
		}
		
	}

	@Test
	public void republishReportsBothUsernames() throws Exception {
		// A semester name of its own, so the rows this test publishes are kept apart from s and
		// removed in finally.
		String semester = "Test Republish";
		Section section = new Section();
		section.setId("CISC-101-010");
		// One TA position on the section; both assistants are assigned to this same position.
		Position position = section.addTAPosition();
		Assistant first = new Assistant();
		first.setUsername("first");
		Assistant second = new Assistant();
		second.setUsername("second");
		Schedule schedule = new Schedule();
		// Only the first assistant is assigned before the first publish.
		schedule.addAssignment(position, first);
		try {
			wh.publishSchedule(semester, schedule);
			// The second assistant is added only after the first publish, so the second publish
			// sees a changed schedule.
			schedule.addAssignment(position, second);
			String[] changed = wh.publishSchedule(semester, schedule);
			// Sorting makes the comparison independent of the order in which publishSchedule
			// returns the names.
			Arrays.sort(changed);
			// The second publish is expected to report both usernames, the one already published
			// and the one just added.
			Assert.assertArrayEquals(new String[] { "first", "second" }, changed);
		} finally {
			// Runs whether or not the assertion passes, so the published schedule for this
			// semester does not stay stored.
			wh.unpublishSchedule(semester);
		}
	}

	@Test
	public void finalizeScheduleTest() {
		Schedule schedule = new Schedule();
		try {
			// An empty schedule is expected to give an empty array of usernames.
			Assert.assertArrayEquals("Finalized schedule should return the given users", new String[] {}, wh.finalizeSchedule(s, schedule));
		} catch (ArrayComparisonFailure e) {
			Assert.fail("Arrays did not compare right");
		} catch (DbConnectionException e) {
			Assert.fail("Database connection error");
		} catch (SQLException e) {
			Assert.fail("SQL exception");
		}
	}
	
	@Test
	public void getNewResponsesTest() {
		Schedule schedule = new Schedule();
		ArrayList<Object> al = new ArrayList<Object>();
		try {
			// Unlike the other reads, this call also takes the schedule; the result is expected to
			// be empty.
			Assert.assertEquals("Finalized schedule should return the given users", al, wh.getNewResponses(s, schedule));
		} catch (ArrayComparisonFailure e) {
			Assert.fail("Arrays did not compare right");
		} catch (DbConnectionException e) {
			Assert.fail("Database connection error");
		} catch (SQLException e) {
			Assert.fail("SQL exception");
		}
	}

	@Test
	public void getUnavailableAssistantsTest() {
		ArrayList<Object> al = new ArrayList<Object>();
		try {
			Assert.assertEquals("Finalized schedule should return the given users", al, wh.getUnavailableAssistants(s));
		} catch (ArrayComparisonFailure e) {
			Assert.fail("Arrays did not compare right");
		} catch (DbConnectionException e) {
			Assert.fail("Database connection error");
		} catch (SQLException e) {
			Assert.fail("SQL exception");
		}
	}

	@Test
	public void getUnavailableTimesTest() {
		ArrayList<Object> al = new ArrayList<Object>();
		try {
			// The second argument "test" narrows the lookup beyond the semester; the result is
			// still expected to be empty.
			Assert.assertEquals("Finalized schedule should return the given users", al, wh.getUnavailableTimes(s, "test"));
		} catch (ArrayComparisonFailure e) {
			Assert.fail("Arrays did not compare right");
		} catch (DbConnectionException e) {
			Assert.fail("Database connection error");
		} catch (SQLException e) {
			Assert.fail("SQL exception");
		}
	}

	@Test
	public void getAllUnavailableTimesTest() {
		ArrayList<Object> al = new ArrayList<Object>();
		try {
			Assert.assertEquals("Finalized schedule should return the given users", al, wh.getAllUnavailableTimes(s));
		} catch (ArrayComparisonFailure e) {
			Assert.fail("Arrays did not compare right");
		} catch (DbConnectionException e) {
			Assert.fail("Database connection error");
		} catch (SQLException e) {
			Assert.fail("SQL exception");
		}
	}
	
	@Test
	public void removeUnavailableTimesTest() {
		ArrayList<Object> al = new ArrayList<Object>();
		try {
			// Removal runs first, so the read that follows must come back empty.
			wh.removeUnavailableTimes(s);
			// After removal, the read for the same semester must give an empty list.
			Assert.assertEquals("removing unavailable times should return the given users", al, wh.getAllUnavailableTimes(s));
		} catch (ArrayComparisonFailure e) {
			Assert.fail("Arrays did not compare right");
		} catch (DbConnectionException e) {
			Assert.fail("Database connection error");
		} catch (SQLException e) {
			Assert.fail("SQL exception");
		}
		
	}

}
