/*
 * Unit tests for Instructor, which keeps a name, an id and a list of assistants it forbids. setUp
 * gives each of the two instructors a different assistant to forbid and records both assistants in
 * totalAssistants, the pool that is passed to clean. The tests check copy, clean, restore,
 * allowAssistant and toString against these values.
 */
package wellario.unitTesting.model;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.model.Assistant;
import wellario.project.model.Instructor;

public class TestInstructor {

	private Instructor instructor01;
	private Instructor instructor02;
	private ArrayList<Assistant> totalAssistants;
	private Assistant assistant01;
	private Assistant assistant02;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}
	
	@Before
	public void setUp() throws Exception {
		this.instructor01 = new Instructor();
		this.instructor02 = new Instructor();
		this.totalAssistants = new ArrayList<Assistant>();
		this.assistant01 = new Assistant();
		this.assistant02 = new Assistant();

		
		this.instructor01.setName("Dr. Horrible");
		this.instructor01.setId("1234");
		
		this.assistant01.setName("Bob");
		this.totalAssistants.add(assistant01);
		this.instructor01.addForbiddenAssistant(this.assistant01);
		
		this.instructor02.setName("Dr. Dre");
		this.instructor02.setId("5678");
		
		this.assistant02.setName("Jill");
		this.totalAssistants.add(assistant02);
		this.instructor02.addForbiddenAssistant(this.assistant02);
	}
	
	@After
	public void tearDown() throws Exception {
		this.instructor01 = null;
		this.instructor02 = null;
		this.totalAssistants.clear();
		this.assistant01 = null;
		this.assistant02 = null;
	}
	
	@Test
	public void testInstructorCreation() {
		assertNotNull("Instructor constructor failed", this.instructor01);
		assertNotNull("Instructor constructor failed", this.instructor02);
	}
	
	@Test
	public void testInstructorClone(){
		// copy replaces instructor02 with a duplicate of instructor01; the two forbidden lists are
		// compared with equals.
		this.instructor02 = this.instructor01.copy();
		assertEquals("Clone method failed for id", this.instructor01.getId(), this.instructor02.getId());
		assertEquals("Clone method failed for name", this.instructor01.getName(), this.instructor02.getName());
		assertTrue("Clone method failed for forbidden assistants", 
				this.instructor01.getForbiddenAssistants().equals(this.instructor02.getForbiddenAssistants()));
	}
	
	@Test
	public void testClearAssistants() {
		// clean is given a pool that no longer contains assistant02, so it is expected to drop
		// assistant02 from instructor02's forbidden list.
		this.totalAssistants.remove(this.assistant02);
		this.instructor02.clean(this.totalAssistants);
		assertFalse("Assistants have not been successfully cleaned", this.instructor02.isForbiddenAssistant(this.assistant02));
	}
	
	@Test
	public void testRestoreInstructor() {
		// restore copies instructor01 into instructor02, so the expected values are the literals
		// set for instructor01 in setUp, not Dr. Dre's.
		this.instructor02.restore(this.instructor01);
		assertEquals("Restore failed for name", this.instructor02.getName(), "Dr. Horrible");
		assertEquals("Restore failed for id", this.instructor02.getId(), "1234");
		assertTrue("Restore failed for assistant", this.instructor02.isForbiddenAssistant(this.assistant01));
	}
	
	@Test
	public void testAllowAssistant() {
		// allowAssistant undoes the addForbiddenAssistant call made for this assistant in setUp.
		this.instructor01.allowAssistant(this.assistant01);
		assertFalse("Allow assistant failed", this.instructor01.isForbiddenAssistant(this.assistant01));
	}
	
	@Test
	public void testInstructorToString() {
		// toString is expected to return the name alone.
		assertEquals("toString failed", this.instructor01.toString(), "Dr. Horrible");
	}

}
