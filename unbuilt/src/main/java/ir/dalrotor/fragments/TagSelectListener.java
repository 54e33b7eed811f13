package ir.dalrotor.fragments;

import android.content.Intent;

import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.models.Tag;
import ir.dalrotor.utils.TagCloudLinkView;

import k.z.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes a tag by its id. Live-chat ids are checked first, so an id in both arrays opens live
 * chat. w2 runs for every tag, matched or not.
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
        Intrinsics.h(tag, "tag");
        if (d.n(this.liveChatTagIds, tag.getId())) {
            this.fragment.q2(new Intent(this.fragment.Z1(), LiveChatSupportActivity.class));
        } else if (d.n(this.ticketTagIds, tag.getId())) {
            this.fragment.q2(new Intent(this.fragment.Z1(), TicketActivity.class));
        }
        this.fragment.w2();
    }
}
