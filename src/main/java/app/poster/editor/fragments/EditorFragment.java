/*
 * Base class for the editor fragments: it stores the hosting editor activity in editor during
 * onActivityCreated, so subclasses call super there before using editor.
 */
package app.poster.editor.fragments;

import android.os.Bundle;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterEditor;

import permissions.helper.PermissionFragment;

public  abstract class EditorFragment extends PermissionFragment {
    protected GoraPosterEditor editor;

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        getEditor();
    }
    
    protected GoraPosterEditor getEditor(){
        if(editor==null){
            editor = (GoraPosterEditor)getActivity();
        }
        return editor;
    }
}
