/*
 * Unit tests for Response, which holds an integer value and a comment. setUp builds one response
 * with setters (value 4 and a comment) and another with the two-argument constructor, passing true
 * and a comment. The tests check the label returned by toString, as well as reset, setFrom and
 * sameAs.
 */
package wellario.unitTesting.model;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.model.Response;

public class TestResponse {
	Response response01;
	Response response02;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}
	
	@Before
	public void setUp() throws Exception {
		this.response01 = new Response();
		this.response01.setComment("Comment01");
		this.response01.setValue(4);
		this.response02 = new Response(true, "Comment02");
		
	}
	
	@After
	public void tearDown() throws Exception {
		this.response01 = null;
		this.response02 = null;

	}
	
	@Test
	public void testResponse() {
		assertNotNull("response constructor01 failed", this.response01); 
		assertNotNull("response constructor02 failed", this.response02);
	}
	
	@Test
	public void testToString() {
		// toString is expected to map each state to a label: value 4 gives "Finalized", and the
		// response built with true gives "Accepted".
		assertEquals("toString failed for response01", this.response01.toString(), "Finalized");
		assertEquals("toString failed for response02", this.response02.toString(), "Accepted");
	}
	
	@Test
	public void testReset() {
		this.response01.reset();
		// reset is expected to bring the value back to 0 and to clear the comment.
		assertTrue("reset failed for value", this.response01.getValue() == 0);
		assertEquals("reset failed for comment", this.response01.getComment(), "");
	}
	
	@Test
	public void testSetFrom() {
		// setFrom copies both the value and the comment of the argument into the receiver.
		this.response01.setFrom(this.response02);
		assertTrue("setFrom failed for value", this.response01.getValue() == this.response02.getValue());
		assertEquals("setFrom failed for comment", this.response01.getComment(), this.response02.getComment());
	}
	
	@Test
	public void testSameAs() {
		assertFalse("response01 and response02 are the same", this.response01.sameAs(this.response02));	
		// Only the value is made equal here and the comments still differ, so sameAs is expected
		// to compare values and not comments.
		this.response02.setValue(this.response01.getValue());
		assertTrue("response01 and response02 are not the same", this.response01.sameAs(this.response02));
	}
	
}
