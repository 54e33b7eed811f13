package ir.dalrotor.fragments;

import android.content.Intent;

import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.models.Tag;
import ir.dalrotor.utils.TagCloudLinkView;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes a tag by its id. Live-chat ids are checked first, so an id in both arrays opens live
 * chat. dismiss runs for every tag, matched or not.
 */
public final class TagSelectListener implements TagCloudLinkView.OnTagSelectListener {
    final Integer[] liveChatTagIds;
    final SupportFragment fragment;
    final Integer[] ticketTagIds;

    TagSelectListener(Integer[] numArr, SupportFragment supportFragment, Integer[] numArr2) {
        this.liveChatTagIds = numArr;
        this.fragment = supportFragment;
        this.ticketTagIds = numArr2;
    }

    @Override
    public void onTagSelected(Tag tag, int i) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (ArraysKt.contains(this.liveChatTagIds, tag.getId())) {
            this.fragment.startActivity(new Intent(this.fragment.requireActivity(), LiveChatSupportActivity.class));
        } else if (ArraysKt.contains(this.ticketTagIds, tag.getId())) {
            this.fragment.startActivity(new Intent(this.fragment.requireActivity(), TicketActivity.class));
        }
        this.fragment.dismiss();
    }
}
