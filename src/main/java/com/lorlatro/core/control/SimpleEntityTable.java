package com.lorlatro.core.control;

import com.lorlatro.core.annotation.SFXCol;
import com.lorlatro.core.logger.SFXTableException;
import com.lorlatro.core.reflection.Getter;
import com.lorlatro.core.reflection.Instance;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

/**
 * This class works as an extension to assist you when you are
 * dealing with tables in your application.
 *
 */
public class SimpleEntityTable {
	
	public <T extends Initializable> void bindColumns(T controller) {
		
		boolean existsTable = false;
		//Getting the initializable type of this controller
		Getter getter = new Getter(controller.getClass());
		HashMap<Field, Class<?>> fields = getter.getSimpleFields();
		
		//Checking that a field table exists in this controller
		for (Map.Entry<Field, Class<?>> field : fields.entrySet()) {
			
			// Exact class match only, so a field declared as a TableView subclass does not count.
			if(field.getValue().equals(TableView.class)) {
				existsTable = true;
				break;
			}
		}
		
		if(!existsTable)
			throw new SFXTableException("Controller " + controller.getClass().getSimpleName()
					+ " does not have an field of type TableView");
		
		// The table check above passes with any TableView field; columns are bound independently
		// of which table they belong to.
		for (Map.Entry<Field, Class<?>> field : fields.entrySet()) {
			
			if(!field.getKey().isAnnotationPresent(SFXCol.class))
				continue;
			
			try {
				
				// Fails with ClassCastException if an SFXCol field is not a TableColumn.
				TableColumn col = (TableColumn) 
						Instance.getValueOfField(controller, field.getKey());
				
				// The linked name must match a property or getter of the row type, or the cells
				// stay empty.
				col.setCellValueFactory(
						new PropertyValueFactory(field.getKey().getAnnotation(SFXCol.class).linked()));
				
			} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
				// A failure on one column is printed and the remaining columns are still bound.
				e.printStackTrace();
			}
		}
	}
}
