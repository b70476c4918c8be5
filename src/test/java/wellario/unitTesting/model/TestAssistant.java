/*
 * Unit tests for Assistant, which holds a name, a username, an active flag, a student limit,
 * skills and unavailable time blocks. Before each test, setUp builds two assistants that differ in
 * every one of these values, each with one skill and one time block. That lets the copy, restore
 * and remove tests check that values are carried over or dropped. Every test gets a freshly built
 * fixture, so no state passes between tests.
 */
package wellario.unitTesting.model;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.model.Assistant;
import wellario.project.model.Skill;
import wellario.project.model.TimeBlock;

public class TestAssistant {
	private Assistant assistant01;
	private Assistant assistant02;
	private Skill skill01;
	private Skill skill02;
	private TimeBlock time01;
	private TimeBlock time02;
	private ArrayList<TimeBlock> timeList;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}
	
	@Before
	public void setUp() throws Exception {
		this.assistant01 = new Assistant();
		this.assistant02 = new Assistant();
		this.skill01 = new Skill("skill01");
		this.skill02 = new Skill("skill02");
		// The two blocks are built from different constructor values, and the tests expect them to
		// be treated as distinct times; testUnavailableTime relies on time02 not yet being in
		// assistant01's list.
		this.time01 = new TimeBlock(0,0,0,0,0);
		this.time02 = new TimeBlock(1,1,1,1,1);
		this.timeList = new ArrayList<TimeBlock>();
		
		this.assistant01.setActive(true);
		this.assistant01.setName("Bob");
		this.assistant01.setStudentsLimit(40);
		this.assistant01.setUsername("bobo");
		this.assistant01.addSkill(skill01);
		this.assistant01.addUnavailableTime(time01);
		
		this.assistant02.setActive(false);
		this.assistant02.setName("Jill");
		this.assistant02.setStudentsLimit(20);
		this.assistant02.setUsername("jilly");
		this.assistant02.addSkill(skill02);
		this.assistant02.addUnavailableTime(time02);
	}
	
	@After
	public void tearDown() throws Exception {
		this.assistant01 = null;
		this.assistant02 = null;
		this.skill01 = null;
		this.skill02 = null;
		this.time01 = null;
		this.time02 = null;
		// The list is cleared rather than nulled; setUp creates a new one before the next test
		// either way.
		this.timeList.clear();
	}

	@Test
	public void testAssistant() {
		assertNotNull("Assistant02 constructor failed", this.assistant01);
		assertNotNull("Assistant01 constructor failed", this.assistant02);
	}
	
	@Test
	public void testAssistantCopy() {
		// copy replaces the assistant02 fixture with a new object built from assistant01, so each
		// assertion below compares the copy with its source, using collection equality for skills
		// and unavailable times.
		this.assistant02 = this.assistant01.copy();
		assertEquals("Assistant copy failed for name", this.assistant01.getName(), this.assistant02.getName());
		assertEquals("Assistant copy failed for username", this.assistant01.getUsername(), this.assistant02.getUsername());
		assertEquals("Assistant copy failed for active field", this.assistant01.isActive(), this.assistant02.isActive());
		assertEquals("Assistant copy failed for student limit", this.assistant01.getStudentsLimit(), this.assistant02.getStudentsLimit());
		
		assertTrue("Assistant copy failed for skills",
				this.assistant01.getSkills().equals(this.assistant02.getSkills()));		
		
		assertTrue("Assistant copy failed for unavailable times",
				this.assistant01.getUnavailableTimes().equals(this.assistant02.getUnavailableTimes()));
	}
	
	@Test
	public void testRestore() {
		// restore works the opposite way to copy: it overwrites the receiver, assistant02, with
		// the values of the argument, so afterwards Jill's fields should all read as Bob's.
		this.assistant02.restore(this.assistant01);
		assertEquals("Assistant restore failed for name", this.assistant01.getName(), this.assistant02.getName());
		assertEquals("Assistant restore failed for username", this.assistant01.getUsername(), this.assistant02.getUsername());
		assertEquals("Assistant restore failed for active field", this.assistant01.isActive(), this.assistant02.isActive());
		assertEquals("Assistant restore failed for student limit", this.assistant01.getStudentsLimit(), this.assistant02.getStudentsLimit());
		
		assertTrue("Assistant restore failed for skills",
				this.assistant01.getSkills().equals(this.assistant02.getSkills()));
		
		assertTrue("Assistant restore failed for unavailable times",
				this.assistant01.getUnavailableTimes().equals(this.assistant02.getUnavailableTimes()));
	}
	
	@Test
	public void testToString() {
		// toString is expected to return only the name set in setUp.
		assertEquals("toString failed for assistant01", this.assistant01.toString(), "Bob");
		assertEquals("toString failed for assistant02", this.assistant02.toString(), "Jill");
	}
	
	
	@Test
	public void testUnavailableTime() {
		// addUnavailableTime reports whether the block was added: time01 was already added in
		// setUp, so a second add returns false, while time02 is new for assistant01 and returns
		// true.
		assertFalse("the unavailable time has been entered", this.assistant01.addUnavailableTime(time01));
		assertTrue("the unavailable time already exists", this.assistant01.addUnavailableTime(time02));
				
	}
	@Test
	public void testAddSkill() {
		assertTrue("addSkill failed for assistant01", this.assistant01.getSkills().contains(skill01));
		assertTrue("addSkill failed for assistant02", this.assistant02.getSkills().contains(skill02));
	}
	
	@Test
	public void testUnavailableFor() {
		// With a single block, unavailableFor is expected to be true only for a block in the
		// assistant's list: time01 is there and time02 is not.
		assertTrue("assitant 01 is available at this time", this.assistant01.unavailableFor(time01));
		assertFalse("assitant 01 is not available at this time", this.assistant01.unavailableFor(time02));
	}
	
	@Test 
	public void testRemoveUnavailableTime() {
		this.assistant01.removeUnavailableTime(time01);
		this.assistant02.removeUnavailableTime(time02);
		
		assertFalse("remove time failed on assistant01", this.assistant01.getUnavailableTimes().contains(time01));
		assertFalse("remove time failed on assistant02", this.assistant02.getUnavailableTimes().contains(time02));
	}
	
	@Test
	public void testRemoveSkill() {
		this.assistant01.removeSkill(skill01);
		this.assistant02.removeSkill(skill02);
		
		assertFalse("remove skill failed on assistant01", this.assistant01.getSkills().contains(skill01));
		assertFalse("remove skill failed on assistant02", this.assistant02.getSkills().contains(skill02));
	}
	
	@Test
	public void testHasSkill() {
		// Membership is checked through the skills collection; the third assertion shows that a
		// skill given to the other assistant does not carry across.
		Assert.assertTrue("assistant01 does not have skill01", this.assistant01.getSkills().contains(this.skill01));
		Assert.assertTrue("assistant02 does not have skill02", this.assistant02.getSkills().contains(this.skill02));
		Assert.assertFalse("assistant01 has skill02", this.assistant01.getSkills().contains(this.skill02));
	}
	
	@Test
	public void testUnavailableForTimeList() {
		// After this add, assistant01 holds both blocks in the list; assistant02 holds neither
		// once time02 is removed. So the list form of unavailableFor is expected to be true for
		// the first and false for the second.
		this.assistant01.addUnavailableTime(time02);
		this.timeList.add(this.time01);
		this.timeList.add(this.time02);
		
		assertTrue("assistant 01 is available at these times", this.assistant01.unavailableFor(this.timeList));
		this.assistant02.removeUnavailableTime(this.time02);
		assertFalse("assistant 02 is not available at this time", this.assistant02.unavailableFor(this.timeList));
	}
	
}
