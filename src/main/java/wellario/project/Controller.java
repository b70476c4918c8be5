package wellario.project;

import au.com.bytecode.opencsv.CSVReader;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import wellario.project.gui.View;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Model;
import wellario.project.model.Schedule;
import wellario.project.model.Section;

public class Controller {
	
	
	private LoginHandler loginHandler;
	
	private SemesterHandler semesterHandler;
	
	
	private WebformHandler webformHandler;
	
	
	private Scheduler scheduler;
	
	private User user;
	
	private String semester;
	
	/*
	 * In-memory database of the application
	 */
	private Model model = new Model();
	
	/*
	 * View instance of the graphical interface
	 */
	private View view;
	
	/*
	 * Object obtaining handler
	 */
	private ModelHandler modelHandler;
	
	/*
	 * CSV reader instance for application settings retrieval
	 */
	private CSVReader reader;
	
	/**
	 * Application main method
	 * @param args
	 */
	public static void main(String[] args){
		Controller controller = new Controller();
		controller.runGraphicalView();
	}
	/**
	 * Class constructor
	 */
	public Controller(){
		// Dummy data is loaded before the settings, so the model is filled even when the settings
		// file cannot be read.
		model.createDummyData();
		
		/*
		 * Load database settings
		 */
		try {
			reader = new CSVReader(new FileReader("settings"));

			String [] nextLine;
			
			// Only the first line is used. It must hold at least four columns in the order host,
			// user, password, database. An empty file leaves the connection fields unchanged.
			if ((nextLine = reader.readNext()) != null) {
				DataStoreConnection.host = nextLine[0];
				DataStoreConnection.user = nextLine[1];
				DataStoreConnection.pass = nextLine[2];
				DataStoreConnection.db	= nextLine[3];
			}
			
			reader.close();
		} catch (IOException e){
			// A read failure is only printed, and construction continues with whatever connection
			// fields were already set.
			System.out.println("Cannot read settings file");
		}
		
		
		user = new User();
		
		modelHandler	= new ModelHandler(model);
		loginHandler	= new LoginHandler();
		semesterHandler	= new SemesterHandler();
		// Receives this controller while its constructor is still running. It is created last, so
		// the model, user and other handlers are already assigned.
		webformHandler	= new WebformHandler(this);
		
		
	}
	/**
	 * Run current application view
	 */
	public void runGraphicalView(){
		// Each call builds a new View and replaces the stored one.
		view = new View(this);
		view.openLoginWindow();
	}
	/**
	 * Get view
	 * 
	 * @return
	 */
	public View getView(){
		return view;
	}
	/**
	 * Get constraints
	 * 
	 * @return
	 */
	public ArrayList<Constraint> getConstraints(){
		
		return model.getConstraints();
		
	}
	/**
	 * Get assistants
	 * 
	 * @return
	 */
	public ArrayList<Assistant> getAssistants(){
		
		return model.getAssistants();
		
	}
	/**
	 * Get sections
	 * 
	 * @return
	 */
	public ArrayList<Section> getSections(){
		
		return model.getSections();
		
	}
	/**
	 * Get schedules
	 * 
	 * @return
	 */
	public ArrayList<Schedule> getSchedules(){
		
		return model.getSchedules();
		
	}
	/**
	 * Set view
	 * 
	 * @param v
	 */
	public void setView(View v){
		view = v;
	}
	/**
	 * Set constraints
	 * 
	 * @param c
	 */
	public void setConstraints(ArrayList<Constraint> c) {
		model.setConstraints(c);
	}
	/**
	 * Set assistants
	 * 
	 * @param a
	 */
	public void setAssistants(ArrayList<Assistant> a) {
		model.setAssistants(a);
	}
	/**
	 * Set sections
	 * 
	 * @param s
	 */
	public void setSections(ArrayList<Section> s) {
		model.setSections(s);
	}
	/**
	 * Set schedules
	 * 
	 * @param s
	 */
	public void setSchedules(ArrayList<Schedule> s) {
		model.setSchedules(s);
	}
	/**
	 * Set user
	 * 
	 * @param user
	 */
	public void setUser(User user) {
		this.user = user;
	}
	/**
	 * Get user
	 * 
	 * @return
	 */
	public User getUser() {
		return user;
	}
	/**
	 * Set login handler
	 * 
	 * @param loginHandler
	 */
	public void setLoginHandler(LoginHandler loginHandler) {
		this.loginHandler = loginHandler;
	}
	/**
	 * Get login handler
	 * 
	 * @return
	 */
	public LoginHandler getLoginHandler() {
		return loginHandler;
	}
	/**
	 * Set semester handler
	 * 
	 * @param semesterHandler
	 */
	public void setSemesterHandler(SemesterHandler semesterHandler) {
		this.semesterHandler = semesterHandler;
	}
	/**
	 * Get semester handler
	 * 
	 * @return
	 */
	public SemesterHandler getSemesterHandler() {
		return semesterHandler;
	}
	/**
	 * Set webform handler
	 * 
	 * @param webformHandler
	 */
	public void setWebformHandler(WebformHandler webformHandler) {
		this.webformHandler = webformHandler;
	}
	/**
	 * Get webform handler
	 * 
	 * @return
	 */
	public WebformHandler getWebformHandler() {
		return webformHandler;
	}
	/**
	 * Get model handler
	 * 
	 * @return
	 */
	public ModelHandler getModelHandler() {
		return modelHandler;
	}
	/**
	 * Get model
	 * 
	 * @return
	 */
	public Model getModel(){
		return model;
	}
	/**
	 * Set model
	 * 
	 * @param newModel
	 */
	public void setModel(Model newModel){
		// The model handler was built with the model present at construction and is not rebuilt
		// here.
		model = newModel;
	}
}
