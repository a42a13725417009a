/*
 * Runnable whose kind code picks the action run performs on the stored source object, with
 * position as that action's argument. Kinds 0 to 4 each cast source to a different type, so the
 * kind must match the source or run throws ClassCastException. Any other kind scrolls the
 * RecyclerView read from the source. Kind 3 instead holds a copied list of init callbacks and
 * reads position as a success flag.
 */
package app.ui.support;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.j_2;

import callbacks.PositionCallback;
import events.EventSource;
import observer.DirtyListener;
import startup.InitCallback;
import util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class PostRunnable implements Runnable {
	public final int kind;
	public int position;
	public final Object source;

	/**
	 * General constructor: the target comes first and the kind last.
	 */
	public PostRunnable(Object target,int position,int kind) {
		this.kind = kind;
		this.source = target;
		this.position = position;
	}

	public void run() {
		switch(this.kind) {
		case 0:
			((ScreenshotHost) this.source).applyPosition(this.position);
			break;
		case 1:
			this.createHandler();
			break;
		case 2:
			this.createSourceAndRun();
			break;
		case 3:
			this.pushToQueue();
			break;
		case 4:
			this.clearAndSetRunnables();
			break;
		default:
			this.smoothScrollToPositionHandler();
		}

	}

	private void clearAndSetRunnables() {
		androidx.viewpager2.widget.m recyclerView = (androidx.viewpager2.widget.m) this.source;
		recyclerView.smoothScrollToPosition(this.position);
	}

	private void smoothScrollToPositionHandler() {
		RecyclerView rv = getRecyclerView();
		rv.smoothScrollToPosition(this.position);
	}

	private RecyclerView getRecyclerView() {
		return ((j_2) this.source).D;
	}

	private void createSourceAndRun() {
		EventSource owner = (EventSource) this.source;
		int position = this.position;
		owner.handler.dispatch(position, 4);

	}

	private void createHandler() {
		PositionCallback handler = (PositionCallback) ((DirtyListener) this.source).callback;
		// A null callback turns this post into a no-op.
		if (handler == null) return;
		handler.onPosition(this.position);

	}

	/**
	 * Builds kind 2 with position -1, so dispatch later receives -1 together with code 4.
	 */
	public PostRunnable(EventSource owner) {
		this(owner, -1, 2);
	}

	public PostRunnable(int s, androidx.viewpager2.widget.m owner) {
		kind = 4;
		position = s;
		source = owner;
	}

	public PostRunnable(List callbacks, int state, Throwable throwable) {
		kind = 3;
		Preconditions.checkNotNull(callbacks, "initCallbacks cannot be null");
		// The list is copied here, so later edits to the caller's list do not change which
		// callbacks are notified.
		source = new ArrayList(callbacks);
		position = state;
	}

	private void pushToQueue() {
		List callbacks = (List) this.source;
		int size = callbacks.size();
		int i;
		// Position 1 sends onInitialized to every callback in order; any other value sends
		// onFailed to each of them instead.
		if (this.position == 1) {
			i = 0;

			while (true) {
				if (i >= size) {
					return;
				}

				((InitCallback) callbacks.get(i)).onInitialized();
				++i;
			}
		}
		for (i = 0; i < size; ++i) {
			List list = (List) this.source;
			((InitCallback) list.get(i)).onFailed();
		}

	}
}
