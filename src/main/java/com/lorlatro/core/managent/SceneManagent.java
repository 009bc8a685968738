package com.lorlatro.core.managent;

import com.jfoenix.controls.JFXDialog;
import com.lorlatro.core.logger.SceneManagentException;

import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * <p>
 * The SceneManagent is a singleton (not thread-safe), meaning that only one instance of this class is in the current JVM, so it handles the scenes(fxmls) one at time. It is usually used for small projects that don't really need to have multiGUI
 * that need the same interface to handle a single scene(fxml) at time
 * </p>
 * 
 * <p>
 * To initialize this class, give a {@code Loader} and array of {@code Fxml}. In most cases, the programmer will write a custom {@code Loader} in the main class in order to set custom properties to the new {@code FXMLLoader} and pass it. All the fxmls in
 * the array will be initialized <b>but</b> they must be pass-by-reference only in the methods that use them (method that need a {@code Fxml} to work)
 * </p>
 * 
 * <p>
 * Once you have initialized the SceneManagent, create the Stage with {@code createStage(final Fxml fxml)}, which sets the scene of the given fxml as its scene, and finally show the stage with {@code getStage().show()}. The scene of any loaded fxml
 * can be obtained with {@code getScene(final Fxml fxml)}
 * </p>
 * 
 * Note that this class also provides methods to create a modal stage and put the root node of a fxml in a subpane
 */
public class SceneManagent extends SFXMLLoader {

	/**
	 * Set once and never cleared here, so init can succeed only once.
	 */
	private static SceneManagent sceneManagent = null;
	private Stage stage;
	private Stage modalStage;
	private StackPane  backgroundMain;
	private JFXDialog  dialog;
	/**
	 * Static so the instance methods reuse the Loader given to init for lazy loads.
	 */
	private static Loader loader;

	private SceneManagent() {}

	/**
	 * Method that <b>must</b> be used to initialize the SceneManagent and NOT the constructor of the class
	 * 
	 * @param fxmls the array withall the fxmls that have interfaces, must not be null
	 * @throws NullPointerException if the array is null, if any of the element in the array is null
	 * @throws SceneManagentException if the SceneManagent has already been initialized
	 */
	public static void init(Loader loader, final Fxml[] fxmls) throws SceneManagentException {
		// The check and assignment are unsynchronized, so init must be called from one thread
		// only.
		if (sceneManagent == null) {
			sceneManagent = new SceneManagent();
			SceneManagent.loader = loader;
			// Fxmls with isInitializable false are skipped now and loaded on first use by the
			// methods below.
			initViews(loader, fxmls);
		} else
			throw new SceneManagentException();
	}

	/**
	 * <p>
	 * Method that must be used to get the instance of the SceneManagent ONLY when it <b>has already been initilaized</b>, if the SceneManagent has not been initialized, use the {@code init(Loader loader, Fxml[] fxmls)} method to do it
	 * </p>
	 * 
	 * @return the instance of the SceneManagent
	 * @throws SceneManagentException if the SceneManagent has not been initialized
	 */
	public static SceneManagent getInstance() throws SceneManagentException {
		if (sceneManagent == null)
			throw new SceneManagentException("SceneManagement has not been initialized.");
		return sceneManagent;
	}

	/**
	 * Creates a new default stage and sets the primary scene as current scene
	 * 
	 * @param fxml the fxml for the main scene
	 * @return the created stage
	 * @throws NullPointerException if the fxml is null and not in the array of fxmls
	 */
	public Stage createStage(final Fxml fxml) {
		// An existing stage is reused, so calling this again only switches its scene.
		if (stage == null) stage = new Stage();
		// isInLoader is true only for uncached fxmls, so this loads them regardless of
		// isInitializable.
		loadView(loader, fxml, isInLoader(fxml));
		changeScene(fxml);
		return stage;
	}

	/**
	 * Creates and shows a new modal stage
	 * 
	 * @param fxml
	 */
	public void showModalStage(final Fxml fxml) {
		loadView(loader, fxml, isInLoader(fxml));
		// Each call builds a new modal stage; the previous reference is replaced, not closed.
		modalStage = new Stage();
		modalStage.setScene(scenes.get(fxml));
		modalStage.setResizable(false);
		modalStage.setTitle(fxml.getTitle());
		// Owner and modality must be set before show(); stage is null if createStage has not run.
		modalStage.initOwner(stage);
		modalStage.initModality(Modality.APPLICATION_MODAL);
		modalStage.show();
	}

	/**
	 * Method to create a dialog, there is no parameter to indicate de fxml because the dialogs can't be changed and work in this way
	 * 
	 * @param mainPane
	 * @param region
	 * @return the created dialog
	 */
	public JFXDialog newDialog(final StackPane mainPane, final Region region) {
		// Replaces the stored dialog, so getDialog returns the most recent one.
		dialog = new JFXDialog();
		dialog.setDialogContainer(mainPane);
		dialog.setContent(region);
		dialog.setTransitionType(JFXDialog.DialogTransition.TOP);
		// Made visible here, so the region may be hidden in its own fxml.
		region.setVisible(true);
		return dialog;
	}

	/**
	 * Puts the root (first element in the fxml) node in the given pane (anchorPane)
	 * 
	 * @param mainPane
	 * @param fxml
	 */
	public void putSubPane(final AnchorPane mainPane, final Fxml fxml) {
		loadView(loader, fxml, isInLoader(fxml));
		final Parent subPane = parents.get(fxml);
		// Anchoring all four sides at 0 makes the subpane fill mainPane.
		AnchorPane.setBottomAnchor(subPane, 0d);
		AnchorPane.setTopAnchor(subPane, 0d);
		AnchorPane.setLeftAnchor(subPane, 0d);
		AnchorPane.setRightAnchor(subPane, 0d);
		// setAll drops the previous children, so only one subpane shows at a time.
		mainPane.getChildren().setAll(subPane);
		// The title only follows the subpane once a main stage exists.
		if (stage != null) stage.setTitle(fxml.getTitle());
	}

	/**
	 * Changes the scene of the default SceneManagent.Stage (stage)
	 * 
	 * @param fxml the fxml that indicates the scene to set
	 */
	public void changeScene(final Fxml fxml) {
		loadView(loader, fxml, isInLoader(fxml));
		// Requires createStage first; stage is null until then.
		stage.setTitle(fxml.getTitle());
		stage.setScene(scenes.get(fxml));
		// Only a StackPane root updates backgroundMain; otherwise the previous value is kept.
		if (parents.get(fxml) instanceof StackPane)
			backgroundMain = (StackPane) parents.get(fxml);
		else
			System.err.println("WARNING: You should consider putting a Stackpane as root node in the fxml that has the " + fxml.getPath() + " path, if you want to use all the features of this library");
	}

	/**
	 * Returns the controller casted as T, this method has no verification, so a ClassCastException could be thrown, if any, use the {@code <T extends Initializable>} getController(Fxml name, Class<T> klass) method
	 * 
	 * @param fxml the fxml file to get the controller from
	 * @param T type
	 * @return the unchecked controller or null if it has none
	 * @throws {@code ClassCastException}
	 */
	@SuppressWarnings("unchecked")
	public <T> T getController(final Fxml fxml) {
		// Throws NullPointerException if the fxml was never loaded. The cast is unchecked, so a
		// wrong T fails at the caller's assignment.
		return (T) loaders.get(fxml).getController();
	}

	/**
	 * Returns the controller of the given class asociate with the fxml file
	 * 
	 * @param fxml
	 * @param controllerClass
	 * @return the instance casted or null
	 * @throws ClassCastException
	 */
	public <T extends Initializable> T getController(final Fxml fxml, final Class<T> controllerClass) throws ClassCastException {
		// Class.cast checks here, so a mismatch throws inside this method; a null controller
		// passes through.
		return controllerClass.cast(getController(fxml));
	}

	/**
	 * Returns the default stage
	 * 
	 * @return the default stage
	 */
	public Stage getStage() {
		return stage;
	}

	/**
	 * Returns the secundary stage
	 * 
	 * @return the secundary stage
	 */
	public Stage getModalStage() {
		return modalStage;
	}

	public JFXDialog getDialog() {
		return dialog;
	}

	public StackPane getBackgroundMain() {
		return backgroundMain;
	}

	public void setBackgroundMain(final StackPane backgroundMain) {
		this.backgroundMain = backgroundMain;
	}

	/**
	 * These getters return null for an fxml that has not been loaded.
	 */
	public FXMLLoader getFxmlLoader(final Fxml fxml) {
		return loaders.get(fxml);
	}

	public Parent getParent(final Fxml fxml) {
		return parents.get(fxml);
	}

	public Scene getScene(final Fxml fxml) {
		return scenes.get(fxml);
	}

	/*
	 * Returns true if the fxml has not been loaded yet, so it still needs to be loaded
	 */
	private boolean isInLoader(final Fxml fxml) {
		return !loaders.containsKey(fxml);
	}

}
