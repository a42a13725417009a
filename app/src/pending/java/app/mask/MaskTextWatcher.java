/*
 * Keeps a text view in step with a FormatMask by replaying each edit onto a private copy of the
 * initial mask and writing the mask's rendered string back. Android calls the TextWatcher
 * callbacks in order. beforeTextChanged records the edit's start, lengths and kind in state and
 * snapshots the old text. onTextChanged applies the removal, then the insertion, to the mask slots
 * and stores the resulting cursor. afterTextChanged replaces the editable with the mask string and
 * restores that cursor. selfChanging makes every callback ignore the edits this class makes
 * itself.
 */
package app.mask;

import app.coroutines.PagingConfig;
import app.mask.model.FormatMask;
import app.mask.model.MaskSlotList;
import app.mask.slot.CharValidator;
import app.mask.slot.MaskSlot;

import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class MaskTextWatcher implements TextWatcher {
    /**
     * Working copy that all edits mutate; reformat replaces it, and this class only reads
     * initialMask.
     */
    public FormatMask mask;
    public final FormatMask initialMask;
    /**
     * Edit record shared by the callbacks: diffType bit 1 marks an insertion, bit 2 a removal, and
     * a cursorPosition of -1 means no cursor to restore.
     */
    public PagingConfig state = new PagingConfig();
    /**
     * Old text taken in beforeTextChanged, compared in onTextChanged and cleared in
     * afterTextChanged.
     */
    public String previousText;
    /**
     * Set around this class's own text writes so the nested callbacks they fire return at once.
     */
    public boolean selfChanging = false;
    /**
     * Only used when non-null, and the selection is moved only when it is an EditText.
     */
    public TextView textView;
    /**
     * Set when an edit left the text unchanged; afterTextChanged then skips once and resets it.
     */
    public boolean skipChange = false;

    public MaskTextWatcher(final FormatMask mask) {
        this.initialMask = mask;
        // mask is still null here, so reformat only builds the copy and writes to no view.
        this.reformat();
    }

    /**
     * Rebuilds mask from initialMask with every slot cloned and relinked and resets the edit
     * record. After the first build, it also writes the fresh mask text into textView and moves
     * the cursor after the leading filled slots.
     */
    public final void reformat() {
        // Reads the field, since the local mask is declared below; this is true only on the first
        // call.
        boolean isNewMask = mask == null;
        final FormatMask mask = this.initialMask;
        final FormatMask copy = new FormatMask();
        copy.showHardcodedTail = true;
        copy.terminated = mask.terminated;
        copy.placeholder = mask.placeholder;
        copy.showingEmptySlots = mask.showingEmptySlots;
        copy.forbidInputWhenFilled = mask.forbidInputWhenFilled;
        copy.hideHardcodedHead = mask.hideHardcodedHead;
        copy.showHardcodedTail = mask.showHardcodedTail;
        MaskSlotList slots = new MaskSlotList();
        slots.size = 0;
        final MaskSlotList sourceSlots = mask.slots;
        if (sourceSlots.size != 0) {
            final Iterator iterator = sourceSlots.iterator();
            MaskSlot head = null;
            while (iterator.hasNext()) {
                // Cloning keeps edits from reaching initialMask's slots; each clone is linked
                // after the previous one, so three source slots give size 3 with first and last
                // set.
                MaskSlot slot = new MaskSlot((MaskSlot) iterator.next());
                int n = slots.size;
                if (n == 0) {
                    slots.first = slot;
                } else {
                    head.next = slot;
                    slot.previous = head;
                }
                n++;
                slots.size = n;
                head = slot;
            }
            slots.last = head;
        }
        copy.slots = slots;
        this.mask = copy;
        // Drops any edit record that referred to the old slot list.
        this.state = new PagingConfig();
        if (!isNewMask && this.textView != null) {
            // The write below fires this watcher's own callbacks, which must be ignored.
            this.selfChanging = true;
            final String string = this.mask.toString();
            final TextView textView = this.textView;
            if (textView instanceof EditText) {
                Editable text = (Editable) textView.getText();
                text.replace(0, text.length(), string, 0, string.length());
            } else {
                textView.setText(string);
            }
            final MaskSlot firstSlot = this.mask.slots.getSlot(0);
            // Counts leading slots that hold a value: values '1', '2', then an empty slot give pos
            // 2.
            int pos = 0;
            MaskSlot slot = firstSlot;
            while (true) {
                if (slot == null) {
                    break;
                }
                if (slot.value == null) {
                    break;
                }
                ++pos;
                slot = slot.next;
            }
            TextView textView2 = this.textView;
            // The length check keeps setSelection inside the text just written.
            if (textView2 instanceof EditText && pos <= textView2.length()) {
                ((EditText) this.textView).setSelection(pos);
            }
            this.selfChanging = false;
        }
    }

    /**
     * Records the coming edit; replacing 3 characters at 5 with 2 gives diffStart 5, diffType 3,
     * insertLength 2, removeLength 3 and insertShorter true.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (this.selfChanging || this.mask == null) {
            return;
        }
        // The snapshot lets onTextChanged compare old and new text.
        this.previousText = new String(charSequence.toString());
        PagingConfig diff = this.state;
        diff.diffStart = start;
        boolean insertShorter = false;
        diff.removeLength = 0;
        diff.diffType = 0;
        diff.insertLength = 0;
        // Stays -1 unless onTextChanged computes a cursor.
        diff.cursorPosition = -1;
        if (after > 0) {
            diff.diffType = 1;
            diff.insertLength = after;
        }
        if (count > 0) {
            diff.diffType |= 2;
            diff.removeLength = count;
        }
        int insertLength = diff.insertLength;
        if (insertLength > 0) {
            int removeLength = diff.removeLength;
            if (removeLength > 0 && insertLength < removeLength) {
                insertShorter = true;
            }
        }
        diff.insertShorter = insertShorter;
    }

    /**
     * Writes the mask's rendering back when it differs from the editable, then places the cursor
     * computed by onTextChanged.
     */
    @Override
    public final void afterTextChanged(Editable edit) {
        // Every early exit clears skipChange, so a skip lasts for one callback.
        if (this.selfChanging || this.mask == null || this.skipChange) {
            this.skipChange = false;
            return;
        }
        String string = this.mask.toString();
        int cursor = this.state.cursorPosition;
        if (!string.equals(edit.toString())) {
            CharSequence newString;
            int end;
            // Keeps the input method's composing region: the new text is marked composing from the
            // current composing start to the cursor, clamped to the editable's length; otherwise
            // the plain string is used.
            int composingSpanStart = BaseInputConnection.getComposingSpanStart(edit);
            if (cursor > edit.length()) {
                end = edit.length();
            } else {
                end = cursor;
            }
            if (!(composingSpanStart == -1 || end == -1)) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(string.substring(0, composingSpanStart));
                SpannableString spannableString = new SpannableString(string.substring(composingSpanStart, end));
                BaseInputConnection.setComposingSpans(spannableString);
                spannableStringBuilder.append(spannableString);
                spannableStringBuilder.append(string.substring(end, string.length()));
                newString = spannableStringBuilder;
            } else {
                newString = string;
            }
            // The replace fires this watcher again; selfChanging makes those nested calls return
            // at once.
            this.selfChanging = true;
            edit.replace(0, edit.length(), newString, 0, string.length());
            this.selfChanging = false;
        }
        // The cursor is set only when one was computed and it fits both the editable and the view.
        if (cursor >= 0 && cursor <= edit.length() && this.textView instanceof EditText && cursor <= this.textView.length()) {
            ((EditText) this.textView).setSelection(cursor);
        }
        // Clears the snapshot once the edit is finished.
        this.previousText = null;
    }

    /**
     * Applies the recorded edit to mask: first the removal, then each inserted character in turn,
     * leaving the cursor target in state.cursorPosition.
     */
    @Override public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!this.selfChanging && this.mask != null) {
            PagingConfig diff = this.state;
            CharSequence inserted;
            if ((diff.diffType & 1) == 1) {
                // The new characters, read from the new text at the recorded start.
                inserted = charSequence.subSequence(diff.diffStart, diff.diffStart + diff.insertLength);
                if (diff.insertShorter) {
                    String previous = this.previousText;
                    if (previous.subSequence(diff.diffStart, diff.diffStart + diff.insertLength).equals(inserted)) {
                        // the inserted text repeats what was already there, so only the removal remains
                        int length = inserted.length();
                        // For example, old "abc" replaced by "ab" at 0 gives removeLength 3-2=1
                        // and diffStart 2, and the insert bit is cleared.
                        diff.removeLength -= diff.insertLength;
                        diff.diffStart += length;
                        diff.diffType &= ~1;
                    }
                }
            } else {
                inserted = null;
            }
            // An edit that leaves the text identical applies nothing; this relies on
            // beforeTextChanged having stored previousText.
            this.skipChange = this.previousText.equals(charSequence.toString());
            if (this.skipChange) {
                return;
            }
            // Removal starts at the last removed index, so deleting 2 characters at 4 calls
            // removeBackwards(5, 2, true); the flag is false when the removal is part of a
            // replacement.
            if ((diff.diffType & 2) == 2) {
                if ((diff.diffType & 1) == 1) {
                    diff.cursorPosition = this.mask.removeBackwards(diff.diffStart + diff.removeLength - 1, diff.removeLength, false);
                } else {
                    diff.cursorPosition = this.mask.removeBackwards(diff.diffStart + diff.removeLength - 1, diff.removeLength, true);
                }
            }
            if ((diff.diffType & 1) == 1) {
                FormatMask currentMask = this.mask;
                // position tracks where the next character goes and becomes the cursor; if the
                // insertion is skipped, it stays at diffStart.
                int position = diff.diffStart;
                MaskSlotList slots = currentMask.slots;
                insertion:
                if (slots.size != 0 && slots.isIndex(position) && inserted != null && inserted.length() != 0) {
                    currentMask.showHardcodedTail = true;
                    MaskSlot candidate = slots.getSlot(position);
                    // Drops the insertion unless some slot from candidate onward is an empty input
                    // slot that was not appended by this class.
                    if (currentMask.forbidInputWhenFilled) {
                        if (candidate == null) {
                            throw new IllegalArgumentException("first slot is null");
                        }
                        boolean hasFreeSlot = false;
                        for (MaskSlot slot = candidate; slot != null; slot = slot.next) {
                            // slots tagged -149635 never count as free input slots
                            if (!slot.tags.contains(-149635) && !slot.isHardcoded() && slot.value == null) {
                                hasFreeSlot = true;
                                break;
                            }
                        }
                        if (!hasFreeSlot) {
                            break insertion;
                        }
                    }
                    // Pushing in reverse makes pop return characters in typed order: "12" pushes
                    // '2' then '1', so '1' is placed first.
                    final ArrayDeque<Character> pending = new ArrayDeque<>(inserted.length());
                    for (int i = inserted.length() - 1; i >= 0; i -= 1) {
                        pending.push(inserted.charAt(i));
                    }
                    while (!pending.isEmpty()) {
                        final Character character = pending.pop();
                        final char charValue = character;
                        boolean skippedInputSlot = false;
                        int offset = 0;
                        MaskSlot slot = candidate;
                        // Walks forward to the first slot that accepts the character, with offset
                        // counting the slots passed; '5' typed at a hardcoded '-' before an input
                        // slot that accepts '5' stops with offset 1.
                        while (slot != null) {
                            boolean accepts;
                            if (slot.isHardcoded()) {
                                accepts = slot.value.equals(character);
                            } else {
                                final CharValidator validator = slot.validator;
                                accepts = validator == null || validator.validate(charValue);
                            }
                            if (accepts) {
                                break;
                            }
                            if (!skippedInputSlot && !slot.isHardcoded()) {
                                skippedInputSlot = true;
                            }
                            slot = slot.next;
                            offset++;
                        }
                        // If an input slot was passed while empty slots are hidden, the character
                        // is dropped, and the next one searches again from the same candidate.
                        if (currentMask.showingEmptySlots || !skippedInputSlot) {
                            position += offset;
                            final MaskSlot target = slots.getSlot(position);
                            // A null target drops the character, though position has already moved
                            // by offset.
                            if (target != null) {
                                // setValue's result advances position, and the next character's
                                // search starts at the slot found there.
                                position = target.setValue(0, character, offset > 0) + position;
                                candidate = slots.getSlot(position);
                                if (!currentMask.terminated) {
                                    // For an unterminated mask, each placed character that fills
                                    // the last slot causes one more slot to be appended, copied
                                    // from the last slot.
                                    int emptyTail = 0;
                                    for (MaskSlot tail = slots.last; tail != null && tail.value == null; tail = tail.previous) {
                                        emptyTail++;
                                    }
                                    if (emptyTail < 1 && !currentMask.terminated) {
                                        // append one empty slot, copied from the last one, to the end of the list
                                        int remaining = 1;
                                        while (--remaining >= 0) {
                                            MaskSlotList list = currentMask.slots;
                                            int index = list.size;
                                            MaskSlot last = list.last;
                                            if (index < 0) {
                                                throw new IndexOutOfBoundsException("New slot position should be inside the slots list. Or on the tail (position = size)");
                                            }
                                            MaskSlot added = new MaskSlot(last);
                                            // Links the new slot between following and preceding;
                                            // when following is null, preceding is the current
                                            // last, and because index equals size, the new slot
                                            // becomes last.
                                            MaskSlot following = list.getSlot(index);
                                            MaskSlot preceding;
                                            if (following == null) {
                                                preceding = list.last;
                                            } else {
                                                preceding = following.previous;
                                            }
                                            added.next = following;
                                            added.previous = preceding;
                                            if (following != null) {
                                                following.previous = added;
                                            }
                                            if (preceding != null) {
                                                preceding.next = added;
                                            }
                                            if (index == 0) {
                                                list.first = added;
                                            } else if (index == list.size) {
                                                list.last = added;
                                            }
                                            list.size++;
                                            added.setValue(0, null, false);
                                            // The tag makes the forbidInputWhenFilled scan above
                                            // skip this appended slot.
                                            added.addTag(-149635);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    int hardcodedLength = 0;
                    if (candidate != null) {
                        // A positive hardcodedSequenceLength at the next candidate pushes
                        // position, and so the cursor, further right by that many slots.
                        hardcodedLength = candidate.hardcodedSequenceLength(0);
                    }
                    if (hardcodedLength > 0) {
                        position += hardcodedLength;
                    }
                    MaskSlot atCursor = slots.getSlot(position);
                    // The hardcoded tail shows when the cursor is past the slots or no input lies
                    // to its right.
                    currentMask.showHardcodedTail = atCursor == null || !atCursor.hasInputToTheRight();
                }
                // This runs even when the insertion was skipped, and it overwrites any cursor set
                // by the removal.
                diff.cursorPosition = position;
            }
        }
    }

    /**
     * Returns the mask's current rendering, or an empty string when mask is null.
     */
    @Override public final String toString() {
        String result;
        FormatMask current = this.mask;
        if (current == null) {
            result = "";
        } else {
            result = current.toString();
        }
        return result;
    }
}
